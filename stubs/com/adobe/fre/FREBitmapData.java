// Stand-in for the Adobe AIR runtime's FREBitmapData: the type only, as nothing here draws.
package com.adobe.fre;

public class FREBitmapData {
}
