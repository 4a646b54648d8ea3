/*
 * Wraps a listening server channel that a subclass supplies through getServer, opens it at most
 * once, and forwards each accepted channel to an optional OnSessionAcceptedListener. start gets
 * the channel lazily and sets mIsListening before opening it. close shuts the channel and then,
 * while mIsListening is true, waits up to WAIT_TIMEOUT on mListenLock, so it ends early only if
 * some other code notifies that lock.
 */
package novj.publ.net.speer;

import novj.publ.net.IChannel;
import novj.publ.util.trace.Logging;

public abstract class TransceiverListener implements ITransceiverListener{

	protected final String TAG = TransceiverListener.class.getSimpleName();

	protected IChannel mServer = null;
	protected boolean mIsListening = false;
	protected boolean mIsStarted = false;
	protected int mListenPort;
	protected String mListenIpAddress;
	protected Object mListenLock = new Object();
	/**
	 * Milliseconds, as Object.wait takes them.
	 */
	protected static final int WAIT_TIMEOUT = 2000;
	protected final Logging mLogger = new Logging();
	private OnSessionAcceptedListener mOnSessionAcceptedListener;

	public TransceiverListener(String ipAddress, int port) {
		mListenIpAddress = ipAddress;
		mListenPort = port;
	}
	
	public TransceiverListener(int port) {
		this(null, port);
	}

	@Override
	public void start() {
		// A second start after a successful one returns at once and does not reopen the channel.
		if (mIsStarted) {
			return ;
		}
		if (mServer == null) {
			mServer = getServer();
		}
		// If getServer returns null, nothing is opened and mIsStarted stays false, so a later
		// start asks getServer again.
		if (mServer != null) {
			mIsListening = true;
			mServer.open();
			mIsStarted = true;
		}
	}

	@Override
	public void close() {
		if (mServer != null) {
			try {
				mServer.close();
			} catch (Exception e) {
				mLogger.e(TAG, e.getMessage());
			} finally {
				// This runs even when the channel's close threw, and it lasts at most 2000 ms if
				// no one notifies mListenLock.
				synchronized (mListenLock) {
					if (mIsListening) {
						try {
							mListenLock.wait(WAIT_TIMEOUT);
						} catch (InterruptedException e) {
							mLogger.e(TAG, e.getMessage());
						}
					}
				}
			}
		}
	}

	@Override
	public boolean isListening() {
		return mIsListening;
	}

	@Override
	public void onAccepted(IChannel serverChannel) {
		// With no listener set, the accepted channel is dropped; it is not closed here.
		if (mOnSessionAcceptedListener != null) {
			mOnSessionAcceptedListener.onAccepted(serverChannel);
		}
	}
	
	public abstract IChannel getServer();

	/*
	 * |--------------------------------------------------------------------------------------------------|
	 * | OnSessionAcceptedListener                        		   						                  |
	 * |--------------------------------------------------------------------------------------------------|
	 */
	public interface OnSessionAcceptedListener {
		public void onAccepted(IChannel serverChannel);
	}

	public void setOnSessionAcceptedListener(OnSessionAcceptedListener onSessionAcceptedListener) {
		mOnSessionAcceptedListener = onSessionAcceptedListener;
	}
}
