/*
 * Loads the native A3D library, then hands the asset manager to its native code.
 */
package util.io;

import android.content.res.AssetManager;

public class A3D_IO {
	public static void Init(AssetManager assetManager){
		System.loadLibrary("A3D");
		InitAssets(assetManager);
	}
	
	protected static native void InitAssets(AssetManager assetManager);
}
