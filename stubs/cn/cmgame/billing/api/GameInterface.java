// Stand-in for the operator's billing SDK, a billing and sign-in service that is not rebuilt here.
// It signs nobody in, answers every payment unpaid unless a test's own call sets the next answer,
// and asks before exit with a plain two-button dialog.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GameInterface {

	public interface ILoginCallback {
		void onResult(int result, String userId, Object data);
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static final int UNPAID = 2;

	private static int m_nextResult = UNPAID;
	private static Object m_nextData = null;

	/**
	 * For tests only: the answer of the next doBilling, after which it answers unpaid again.
	 */
	public static void setNextBillingResult(int resultCode, Object data) {
		m_nextResult = resultCode;
		m_nextData = data;
	}

	public static void initializeApp(Activity activity, String appKey, ILoginCallback callback) {
		Log.w("GameInterface", "billing stand-in: nobody is signed in");
	}

	/**
	 * Answers on the main thread after this returns, as the billing screen would.
	 */
	public static void doBilling(Activity activity, int type, final String billingIndex, String cpParam,
			final IPayCallback callback) {
		final int result = m_nextResult;
		final Object data = m_nextData;
		m_nextResult = UNPAID;
		m_nextData = null;
		Log.w("GameInterface", "billing stand-in: doBilling " + billingIndex + " answers " + result);

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result, billingIndex, data);
			}
		});
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).create().show();
	}
}
