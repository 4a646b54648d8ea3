/*
 * Keeps a list of live LunaDataTransceiver sessions, and every access to it holds mLocks. Each
 * added session gets the shared mDisconnectedListener. On disconnect, that listener tells the
 * optional TransceiverDisconnectListener, then closes the session and drops it. fetchTransceiver
 * takes a session out of the pool and detaches that listener, so later disconnects no longer touch
 * the list. release closes every session, empties the list and clears the callback.
 */
package novj.publ.net.speer;

import java.util.ArrayList;
import java.util.List;

public class TransceiverManager {

	private static final String TAG = TransceiverManager.class.getSimpleName();
	private final List<LunaDataTransceiver> mSessions = new ArrayList<LunaDataTransceiver>();
	private final Object mLocks = new Object();
	private TransceiverDisconnectListener mTransceiverDisconnectListener;

	/**
	 * A null session is ignored. Duplicates are not checked, so adding a session twice stores it
	 * twice.
	 */
	public void addTransceiver(LunaDataTransceiver session) {
		synchronized (mLocks) {
			if (session != null) {
				session.addOnDisconnectListener(mDisconnectedListener);
				mSessions.add(session);
			}
		}
	}

	/**
	 * Returns the same object it was given, removed from the pool. contains and remove compare
	 * with equals.
	 */
	public LunaDataTransceiver fetchTransceiver(LunaDataTransceiver transceiver) {
		synchronized (mLocks) {
			if (transceiver != null && mSessions.contains(transceiver)) {
				transceiver.removeOnDisconnectListener(mDisconnectedListener);
				mSessions.remove(transceiver);
				return transceiver;
			}
		}
		// Reached when the argument is null or not held.
		return null;
	}
	
	public int getTransceiverCount() {
		int count = 0;
		synchronized (mLocks) {
			count = mSessions.size();
		}
		return count;
	}

	private final BaseDataTransceiver.IDisconnectedListener mDisconnectedListener = new BaseDataTransceiver.IDisconnectedListener() {

		@Override
		public void onDisconnected(BaseDataTransceiver transceiver) {
			synchronized (mLocks) {
				// This check makes late or repeated callbacks for sessions already fetched or
				// removed do nothing.
				if (mSessions.contains(transceiver)) {
					if (mTransceiverDisconnectListener != null) {
						// The cast holds because only LunaDataTransceiver objects enter mSessions,
						// through addTransceiver.
						mTransceiverDisconnectListener.onDisconnect((LunaDataTransceiver) transceiver);
					}
					// The callback runs before close and removal, so during the callback the
					// session is still in the list.
					transceiver.close();
					mSessions.remove(transceiver);
				}
			}
		}
	};

	public void release() {
        synchronized (mLocks) {
            if (!mSessions.isEmpty()) {
                // A copy is walked: each close reaches mDisconnectedListener, which removes the session.
                for (BaseDataTransceiver networkSession : new ArrayList<>(mSessions)) {
                    networkSession.close();
                }
                // Clears any entries whose close did not reach mDisconnectedListener.
                mSessions.clear();
            }
            // Later disconnects notify no one until setTransceiverDisconnectListener is called
            // again.
            mTransceiverDisconnectListener = null;
        }
	}

	/*
	 * |--------------------------------------------------------------------------------------------------|
	 * | TransceiverDisconnectListener		                                              				  |
	 * |--------------------------------------------------------------------------------------------------|
	 */
	public interface TransceiverDisconnectListener {
		public abstract void onDisconnect(LunaDataTransceiver session);
	}

	public void setTransceiverDisconnectListener(TransceiverDisconnectListener transceiverDisconnectListener) {
		mTransceiverDisconnectListener = transceiverDisconnectListener;
	}
}
