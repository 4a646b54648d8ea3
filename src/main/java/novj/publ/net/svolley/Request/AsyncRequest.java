/*
 * Holds one asynchronous request: what, arg and body are fixed at construction, and the sequence
 * number is assigned later through setSequence. A result passed to deliver goes to the
 * ResultHandler unless cancel has set the flag first. isResultInUIThread only reports the
 * constructor's flag and does not pick a thread itself.
 */
package novj.publ.net.svolley.Request;

/**
 * An asynchronous request whose result goes to its handler.
 */
public class AsyncRequest implements IRequestAsync {
    private final short mWhat;
    private final int mArg;
    private final byte[] mBody;
    private final boolean mResultInUIThread;
    private final ResultHandler mHandler;
    /**
     * Stays 0 until setSequence is called; volatile so a value written on one thread is seen by
     * another that reads it.
     */
    private volatile int mSequence;
    private volatile boolean mCancelled;

    public AsyncRequest(short what, int arg, byte[] body, boolean resultInUIThread, ResultHandler handler) {
        mWhat = what;
        mArg = arg;
        mBody = body;
        mResultInUIThread = resultInUIThread;
        mHandler = handler;
    }

    @Override
    public short getWhat() {
        return mWhat;
    }

    @Override
    public int getArg() {
        return mArg;
    }

    @Override
    public byte[] getBody() {
        return mBody;
    }

    @Override
    public int getSequence() {
        return mSequence;
    }

    @Override
    public void setSequence(int sequence) {
        mSequence = sequence;
    }

    @Override
    public int getRequestMode() {
        return MODE_ASYNC;
    }

    @Override
    public void cancel() {
        mCancelled = true;
    }

    @Override
    public void setOriginalRPacket(byte[] packet) {
        // The result carries the packet; it is not kept here.
    }

    @Override
    public boolean isResultInUIThread() {
        return mResultInUIThread;
    }

    @Override
    public void deliver(RequestResult result) {
        // A null handler or an earlier cancel means the result is dropped without notice.
        if (!mCancelled && mHandler != null) {
            mHandler.onResult(this, result);
        }
    }

    public interface ResultHandler {
        void onResult(AsyncRequest request, RequestResult result);
    }
}
