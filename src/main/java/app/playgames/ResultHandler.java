/*
 * Handles calls on a dynamic proxy: onActivityResult is passed to the listener with both Integer
 * arguments unboxed, equals compares its argument with this handler by identity, and everything
 * else returns null.
 */
package app.playgames;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class ResultHandler implements InvocationHandler
{
	final GamesPluginHost	owner; 
	final ActivityResultListener listener;

	ResultHandler(GamesPluginHost owner, ActivityResultListener l)
	{
		this.owner = owner;
		listener = l;
	}

	@Override
	public final Object invoke(Object proxy, Method method, Object[] args)
	{
		String name = method.getName();
		if (name.equals("onActivityResult"))
		{
			listener.onActivityResult((Integer)args[0],(Integer)args[1]);
		} 
		else if (name.equals("equals"))
		{
			return args[0] == this;
		}
		return null;
	}
}
