package sdk.util.gif;

/**
 * Implemented by callers that need to know when playback has finished.
 */
public interface GifListener {
	// Called when gif playback ends
	public void OnGifEnd();
}
