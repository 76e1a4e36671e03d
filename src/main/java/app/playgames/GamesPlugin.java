package app.playgames;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREBitmapData;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GamesPlugin extends PluginBase implements ActivityResultListener,
									    	GoogleApiClient.ConnectionCallbacks, 
									    	GoogleApiClient.OnConnectionFailedListener
{
	// Messages for Games status codes, used when reporting failed results.
	static final HashMap<Integer, String> errorMessages = new HashMap<Integer, String>();
    static
	{		
    	errorMessages.put(3002, "Cannot increment non-incremental achievement.");
		errorMessages.put(3001, "Unknown achievement Id.");
		errorMessages.put(3003, "Indicates that the incremental achievement was also unlocked when the call was made to increment the achievement.");
		errorMessages.put(3000, "An incremental achievement cannot be unlocked directly, so the call to unlock achievement failed.");
		errorMessages.put(8, "The developer has misconfigured their application in some way.");
		errorMessages.put(2, "The GamesClient is in an inconsistent state and must reconnect to the service to resolve the issue. Further calls to the service using the current connection are unlikely to succeed.");
		errorMessages.put(9, "The specified game ID was not recognized by the server.");
		errorMessages.put(1, "An unspecified error occurred; no more specific information is available. The device logs may provide additional data.");
		errorMessages.put(14, "Was interrupted while waiting for the result.");
		errorMessages.put(7002, "Constant indicating that real-time room ID provided by the user is not a valid or it is not currently active real-time room.");
		errorMessages.put(7, "The game is not licensed to the user. Further calls will return the same code.");
		errorMessages.put(6000, "The user is not allowed to create a new multiplayer game at this time. This could occur if the user has too many outstanding invitations already.");
		errorMessages.put(6001, "The user attempted to invite another user who was not authorized to see the game. This can occur if a trusted tester invites a user who is not a trusted tester while the game is unpublished. In this case, the invitations will not be sent.");
		errorMessages.put(4, "A network error occurred while attempting to retrieve fresh data, and no data was available locally.");
		errorMessages.put(5, "A network error occurred while attempting to modify data, but the data was successfully modified locally and will be updated on the network the next time the device is able to sync.");
		errorMessages.put(6, "A network error occurred while attempting to perform an operation that requires network access. The operation may be retried later.");
		errorMessages.put(3, "A network error occurred while attempting to retrieve fresh data, but some locally cached data was available. The data returned may be stale and/or incomplete.");
		errorMessages.put(0, "The operation was successful.");
		errorMessages.put(7007, "Trying to start a join/create operation while another is already in flight.");
		errorMessages.put(7003, "Constant indicating that the ID of the participant provided by the user is not currently connected to the client in the real-time room.");
		errorMessages.put(7000, "Failed to initialize the network connection for a real-time room.");
		errorMessages.put(7005, "The room is not currently active. This action cannot be performed on an inactive room.");
		errorMessages.put(7001, "Failed to send message to the peer participant for a real-time room.");
		errorMessages.put(7004, "Failed to send message to the peer participant for a real-time room, since the user has not joined the room.");
		errorMessages.put(2000, "Some of the batched network operations succeeded.");
		errorMessages.put(2001, "All of the request update operations attempted failed.");
		errorMessages.put(15, "The operation timed out while awaiting the result.");
	}
	protected GoogleApiClient client;
	private boolean wasSignedIn = false;
	protected boolean resolving = false;
	protected boolean resolveOnFailure = false;
	protected boolean signInRequested = false;
	protected boolean connected = false;
	/**
	 * Starts at 1 and is not changed anywhere in this class.
	 */
	protected int clientState = 1;
	private Map<String, FREBitmapData> imageCache;
	protected boolean popupShown;
	
	public GamesPlugin(Activity activity, EventSink e)
	{
		super(activity,e);
		wasSignedIn = false;
        imageCache = new HashMap<String,FREBitmapData>();
		e.registerListener(this);
        popupShown = false;
	}
/*
 * Builds the Games API client and starts connecting.
 * 
 * @param signInFlag A positive value lets a failed connection be resolved.
 * @param hidePopup Set to true to avoid the "signing in" popup.
 */
	public final void startSignIn(int signInFlag, boolean hidePopup)
	{
		Games.GamesOptions gOptions = Games.GamesOptions.builder()
				.setShowConnectingPopup(!hidePopup).build();
        Log.d("[MMGGGPlugin]", "Set gOptions showConnecting="+(!hidePopup));
        
		// Any earlier client is disconnected first, so only the new one calls back here.
		if (client != null)
		{
			client.disconnect();
		}
		client = new GoogleApiClient.Builder(activity)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			
			.addApi(Plus.API)
			.addScope(Plus.SCOPE_PLUS_LOGIN)
			
			.addApi(Games.API, gOptions)
			.addScope(Games.SCOPE_GAMES)
			.setViewForPopups(activity.getWindow().getDecorView())
			.build();
				
        // Only a positive flag arms resolution of the first failed connect; zero or negative
        // leaves failures unresolved unless signIn is called.
        resolveOnFailure = (signInFlag > 0);

        // start the asynchronous sign in flow
        client.connect();
	}
	
	/**
	 * @return True if the client is signed in.
	 */
	public final boolean isSignedIn() 
	{
		if (client == null)
		{
			return false;
		}
		return client.isConnected();
	}

/*
 * Go ahead and start sign in. Present user with the sign in flow if required.
 */
	public final void signIn()
	{
		if (isSignedIn()) 
		{
			return;
		}
        // Marks the next connection failure as user-initiated so onConnectionFailed will start a
        // resolution.
        signInRequested = true;
		// Cleared so the following onConnected dispatches SIGN_IN_SUCCEEDED again.
		wasSignedIn = false;

        // [re-]connect to the client.
		client.connect();
	}

/*
 * Sign out of the game and disconnect the client.
 */
	public final void signOut()
	{
        signInRequested = false;
        // Signs out before disconnecting, since the sign-out call needs a live client; with no
        // connected client only the state below is reset.
        if (isSignedIn())
            Games.signOut(client);
        if (client != null)
            client.disconnect();
        // Update UI etc
		connected = false;
    	wasSignedIn = false;
        this.dispatch("SIGNED_OUT", "");
	}
	/**
	 * @return Returns the current player id, or "" if you are not signed in.
	 */
	public final String getCurrentPlayerId()
	{
		if (!isSignedIn()) 
		{
			return "";
		}
		return Games.Players.getCurrentPlayerId(client);
	}

/*
 * Returns a URL to the player's icon image, or null if you are not signed in.
 */
	public final String getPlayerIconUrl()
	{
		if (!isSignedIn())
		{
			return null;
		}
		return Games.Players.getCurrentPlayer(client).getIconImageUrl();
	}
/*
 * Returns a URL to the player's hi-res image, or null if you are not signed in.
 */
	public final String getPlayerHiResImageUrl()
	{
		if (!isSignedIn())
		{
			return null;
		}
		return Games.Players.getCurrentPlayer(client).getHiResImageUrl();
	}
	/**
	 * @return Returns the current player display name, or "" if you are
	 *         not signed in.
	 */
	public final String getPlayerDisplayName()
	{
		if (!isSignedIn()) 
		{
			return "";
		}

		return Games.Players.getCurrentPlayer(client).getDisplayName();
	}

/*
 * Starts the asynchronous player image task.
 */
	@TargetApi(3)
	public final void loadPlayerImage()
	{
		new FetchPlayerImageTask(this).execute((Void)null);
	}
	/**
	 * Extracts an OAuth2 token string from the current signed in user.
	 * @return String
	 */
	public final String getAuthToken()
	{
		// Sends a failure event and returns null without touching the token service when no client
		// is connected.
		if(!isSignedIn())
		{
			dispatchError("LOAD_AUTH_TOKEN_FAILED", "Not signed in", 404);
			return null;
		}
		
		String tok = "";
		try {

            Log.d("[MMGGGPlugin]","try get token...oo");
            String user = Games.getCurrentAccountName(client);
            // Blocking network call; it should not run on the main thread.
            tok = GoogleAuthUtil.getToken(activity, user, "oauth2: https://www.googleapis.com/auth/games");

        } catch (UserRecoverableAuthException err) {
			// The user's consent is needed: its screen is shown and the fetch reported failed, to be
			// tried again after.
			activity.startActivityForResult(err.getIntent(), 9002);
			dispatchError("LOAD_AUTH_TOKEN_FAILED", err.getLocalizedMessage(), 2001);
			err.printStackTrace();
			return null;
        } catch (IOException err) {
			dispatchError("LOAD_AUTH_TOKEN_FAILED", "IO Error", 2000);
            err.printStackTrace();
            return null;
        } catch (GoogleAuthException err) {
            dispatchError("LOAD_AUTH_TOKEN_FAILED", err.getLocalizedMessage(), 2001);
            err.printStackTrace();
            return null;
        }
		// The token itself is not written to the log.
		Log.d("[MMGGGPlugin]","Got token:"+((tok != null && tok.length() > 0) ? "<hidden>" : ""));
		
		// Send this so we have a handler for when it arrives.
		JSONObject messageObj = new JSONObject();
		JsonHelper.putString(messageObj, "token", tok);

		// Sent only when a token was fetched; each failure above has already returned.
		dispatch("LOAD_AUTH_TOKEN_SUCCEEDED", messageObj);

		return tok; // OAuth2 string
	}

/*
 * Unlocks the achievement; the result is reported with callbackId.
 *
 * @param achievementId
 * @param callbackId
 */

	public final void unlockAchievement(String achievementId, int callbackId)
	{
		PendingResult<Achievements.UpdateAchievementResult> pendingResult =
							Games.Achievements.unlockImmediate(client, achievementId);
		pendingResult.setResultCallback(new UnlockAchievementCallback(this, callbackId));
	}
    /*
     * Increments the achievement; the result is reported with callbackId.
     */

	public final void incrementAchievement(String achievementId, int numSteps, int callbackId)
	{
		PendingResult<Achievements.UpdateAchievementResult> pendingResult =
							Games.Achievements.incrementImmediate(client, achievementId, numSteps);

		pendingResult.setResultCallback(new IncrementAchievementCallback(this, numSteps, callbackId));
	}
    /*
     * Sets the achievement steps; the result is reported with callbackId.
     */

	public final void setAchievementSteps(String achievementId, int numSteps, int callbackId)
	{
		PendingResult<Achievements.UpdateAchievementResult> pendingResult =
				Games.Achievements.setStepsImmediate(client, achievementId, numSteps);
		pendingResult.setResultCallback(new SetAchievementStepsCallback(this, numSteps, callbackId));
	}
    /*
     * Reveals the achievement; the result is reported with callbackId.
     */

	public final void revealAchievement(String achievementId, int callbackId)
	{
		PendingResult<Achievements.UpdateAchievementResult> pendingResult =
				Games.Achievements.revealImmediate(client, achievementId);
		pendingResult.setResultCallback(new RevealAchievementCallback(this, callbackId));
	}
	/**
	 * Starts activity providing normal UI for viewing the list of achievements
	 * for the currently authenticated user.
	 */
	public final void showAchievements()
	{
		Intent responseIntent = Games.Achievements.getAchievementsIntent(client);
		activity.startActivityForResult(responseIntent, 145145234);
	}
/*
 * Loads the achievements; the result is reported with callbackId.
 *
 * @param callbackId
 * @param forceReload
 */

	public final void loadAchievements(int callbackId, boolean forceReload)
	{
		PendingResult<Achievements.LoadAchievementsResult> loadAchievementsResult =
		        Games.Achievements.load(client, forceReload);

        loadAchievementsResult.setResultCallback(new LoadAchievementsCallback(this, callbackId));
	}
	/**
	 * @param leaderboardID
	 * @param score
	 * @param callbackId
	 * @param metadata
	 */

	public final void submitScore(String leaderboardID, int score, int callbackId, String metadata)
	{
		PendingResult<Leaderboards.SubmitScoreResult> pendingResult =
				Games.Leaderboards.submitScoreImmediate(client, leaderboardID, score, metadata);
		pendingResult.setResultCallback(new SubmitScoreCallback(this, leaderboardID, score, callbackId));

	}
/*
 * Opens the native leaderboard UI for the specified leaderboardId.
 */

	public final void showLeaderboard(String leaderboardID)
	{
		Intent intent = Games.Leaderboards.getLeaderboardIntent(client, leaderboardID);
		activity.startActivityForResult(intent, 145145235);
	}
/*
 * Opens the native leaderboard UI for all known leaderboards.
 *
 */

	public final void showAllLeaderboards()
	{
		Intent intent = Games.Leaderboards.getAllLeaderboardsIntent(client);
		activity.startActivityForResult(intent, 145145236);
	}
	/**
	 * @param leaderboardID
	 * @param callbackId
	 * @param forceReload
	 */
	public final void loadLeaderboardMetadataById(String leaderboardID, int callbackId, boolean forceReload)
	{
		PendingResult<Leaderboards.LeaderboardMetadataResult> pendingResult =
				Games.Leaderboards.loadLeaderboardMetadata(client, leaderboardID, forceReload);
		pendingResult.setResultCallback(new LoadLeaderboardMetadataCallback(this, leaderboardID, callbackId));
	}
	/**
	 * @param callbackId
	 * @param forceReload
	 */
	public final void loadAllLeaderboardMetadata(int callbackId, boolean forceReload)
	{
		PendingResult<Leaderboards.LeaderboardMetadataResult> pendingResult =
				Games.Leaderboards.loadLeaderboardMetadata(client, forceReload);

		pendingResult.setResultCallback(new LeaderboardMetadataCallback(this, callbackId));

	}
/*
 * @param leaderboardID
 * @param span
 * @param dataScope
 * @param maxresults
 * @param forceReload
 * @param callbackId
 */

	public final void loadTopScores(String leaderboardID, int span, int dataScope, int maxresults, boolean forceReload, int callbackId)
	{
		PendingResult<Leaderboards.LoadScoresResult> loadScoresResult =
						Games.Leaderboards.loadTopScores(client, leaderboardID, span, dataScope, maxresults, forceReload);
		loadScoresResult.setResultCallback(new TopScoresCallback(this, leaderboardID, dataScope, maxresults, forceReload, callbackId));

	}
/*
 * @param leaderboardID
 * @param span
 * @param dataScope
 * @param maxresults
 * @param forceReload
 * @param callbackId
 */

	public final void loadPlayerCenteredScores(String leaderboardID, int span, int dataScope, int maxresults, boolean forceReload, int callbackId)
    {
    	PendingResult<Leaderboards.LoadScoresResult> pendingResult =
    			Games.Leaderboards.loadPlayerCenteredScores(client, leaderboardID, span, dataScope, maxresults, forceReload);

    	pendingResult.setResultCallback(new LoadScoresCallback(this, leaderboardID, dataScope, maxresults, forceReload, callbackId));
    }

/******* Callback handlers (set internal flags):   */
	public void onConnected(Bundle connectionHint) {
		Log.d("[MMGGGPlugin]", "Connected! (sign in)");
        connected = true;
        // SIGN_IN_SUCCEEDED is sent once per sign-in; reconnects after suspension or restart stay
        // silent while wasSignedIn is true.
        if(!wasSignedIn)
			this.dispatch("SIGN_IN_SUCCEEDED", "");
		wasSignedIn = true;
    }
    public void onConnectionSuspended(int i) {
		Log.d("[MMGGGPlugin]", "Connection suspended; reconnect.");
        client.connect();
    }
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("[MMGGGPlugin]", "Connection failed: " + connectionResult);

        // A resolution activity is already showing; starting another would stack dialogs for the
        // same failure.
        if (resolving) {
            // Already attempting to resolve an error.
            Log.d("[MMGGGPlugin]", "Already resolving.");
            return;
        } else if (signInRequested || resolveOnFailure) {
        	Log.d("[MMGGGPlugin]", "Will resolve");
            // Both flags are consumed so each request gets one resolution attempt; later failures
            // are only recorded as disconnected.
            resolveOnFailure = false;
            signInRequested = false;
            boolean didResolve = false;
            if (connectionResult.hasResolution()) {
                try {
                    // Request code 9001 routes the outcome back to onActivityResult, which clears
                    // resolving.
                    connectionResult.startResolutionForResult(activity, 9001);
                    didResolve = true;
                } catch (IntentSender.SendIntentException ex) {
                    didResolve = false;
                    // With no resolution started, resolving stays false and the connect is simply
                    // retried.
                    client.connect();
                }
            } else {
            	// Fall back to the Play services error dialog
            	Dialog d = GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), 
            			activity, 9001);
            	// getErrorDialog returns null for codes it has no dialog for, so the failure is
            	// dispatched instead.
            	if (d != null)
            	{
            		d.show();
            	}
            	else
            	{
                	this.dispatchError("SIGN_IN_FAILED", "There was an error with sign in.  Please try again later.", -1);
           	
            	}
                didResolve = false;
    			wasSignedIn = false;
				connected = false;
            	
            }
            resolving = didResolve;
        }
        // Reached on every failure path but the early return above: after resolving is set,
        // connected is always false.
        connected = false;
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode) 
	{
		Log.d("[MMGGGPlugin]","AResult->");
		// Only a games view closed with "reconnect required" (10001) resets the connection.
		boolean completedView = (resultCode == 10001);

		if (requestCode == 145145234)
		{
			this.dispatch("ACHIEVEMENTS_VIEW_DISMISSED", "");
		}
		else if (requestCode == 145145235)
		{
			this.dispatch("LEADERBOARD_VIEW_DISMISSED", "");
		}
		else if (requestCode == 145145236)
		{
			this.dispatch("ALL_LEADERBOARDS_VIEW_DISMISSED", "");
		}
		else
		{
			completedView = false;
		}

		if (requestCode == 9001) 
		{
            Log.d("[MMGGGPlugin]","Activity result sign in, response="+resultCode);
			signInRequested = false;
            resolving = false;
            if (resultCode == Activity.RESULT_OK) {
                client.connect();
            } else {
                String message;
                switch(resultCode){
                case 10002: // sign in failed
                    message = SignInErrors.getMessage(1);
                    break;
                case 10003: // license failed
                    message = SignInErrors.getMessage(3);
                    break;
                case 10004: // app misconfigured
                    message = SignInErrors.getMessage(2);
                    break;
                default:
                    message = "There was a problem with sign in.  Please try again later.";
                    // Unmapped codes are reported as -1 so the error id never carries a raw
                    // activity result code.
                    resultCode = -1;
                    break;
                }
				wasSignedIn = false;
				connected = false;
				this.dispatchError("SIGN_IN_FAILED", message, resultCode);
            }

		}
        if (completedView)
        {
            Log.d("[MMGGGPlugin]","State change during view display: reset connection.");
            if (client != null)
            {
                // The games view reported a reconnect is required, so the stale connection is
                // dropped and SIGNED_OUT is sent if the user had been signed in.
                client.disconnect();
				connected = false;
				if (wasSignedIn)
				{
					Log.d("[MMGGGPlugin]", "ICS->LASTSTATE");
					this.dispatch("SIGNED_OUT", "");
				}
				else
				{
					Log.d("[MMGGGPlugin]", "ICS->NOSTATE");
				}
				// Read after disconnect, so this normally becomes false.
				wasSignedIn = isSignedIn();
            }
        }
	}

	@Override
	public void onStarted() {
		Log.d("[MMGGGPlugin]", "Container.onStarted");
	}

	@Override
	public void onRestarted() {
		/*
		 * Attempt to reconnect during restart.
		 */
		Log.d("[MMGGGPlugin]", "Container.onRestarted");

		// Reconnect if we went BG.
		if (client != null) {
			// Pairs with onStopped's disconnect so the client reconnects after the activity
			// returns from the background.
			client.connect();
		}
	}

	@Override
	public void onResumed() {
		Log.d("[MMGGGPlugin]", "Container.onResumed");
	}

	@Override
	public void onPaused() {
		Log.d("[MMGGGPlugin]", "Container.onPaused");
	}

	@Override
	public void onStopped() {
		/*
		 * Disconnect the client when stopped.
		 */
		Log.d("[MMGGGPlugin]", "Container.onStopped");
		// Only a connected client is disconnected; a connect still in progress is left running.
		if (client != null && client.isConnected())
		{
			client.disconnect();
		}
	}

	@Override
	public void onDestroyed() {
		Log.d("[MMGGGPlugin]", "Container.onDestroyed");
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) 
	{
        Log.d("[MMGGGPlugin]", "CONFIG NOW:"+configuration.orientation);
	}

	/**
	 * Adds the status code and its message to messageObj and dispatches it
	 * as a string under the given event type.
	 */
	final void dispatchStatusError(String type, int statusCode, JSONObject messageObj)
	{
		String eMessage;
		// Status codes missing from errorMessages are reported as "Unknown Error" while keeping
		// the real code as errorId.
		if ((eMessage = errorMessages.get(statusCode)) == null)
		{
			eMessage = "Unknown Error";
		}
		// Fallback text sent if JSON building throws; it uses single quotes, so it is not strict
		// JSON.
		String msgObjString = "{'errorId':-1000,'message':'parse failed'}";
		try {
			messageObj.put("errorId", statusCode);
			messageObj.put("message", eMessage);
			msgObjString = messageObj.toString();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		dispatch(type, msgObjString);
	}
}
