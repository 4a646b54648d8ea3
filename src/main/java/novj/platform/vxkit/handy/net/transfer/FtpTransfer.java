/*
 * Moves files between this host and a device's FTP server on one background thread. Callers queue
 * upload and download jobs, then call start once. run checks the endpoint and the local files,
 * sums a byte total, connects and logs in, then streams each job in order through copy, which
 * reports progress against one running counter and checks the cancel flag after every buffer. A
 * TransferException or IOException stops the remaining jobs, removes the partial file of the job
 * in flight and reaches the listener as onError; with no error, onEnd follows.
 */
package novj.platform.vxkit.handy.net.transfer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import novj.platform.vxkit.common.easypluto.contract.SysSettingContract;
import novj.platform.vxkit.handy.ConnectionInfo;
import novj.platform.vxkit.handy.api.NovaTaurusApi;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.util.trace.SLogging;

/**
 * One FTP transfer (commons-net, passive, binary): uploads a list of files to remote paths, or
 * downloads remote files, on its own thread, reporting progress, end or error and honouring
 * {@link #cancel()}. Build it, add jobs, then {@link #start(OnFileTransferListener)} once.
 */
public class FtpTransfer implements ITransfer {
    private static final String TAG = FtpTransfer.class.getSimpleName();

    public static final int ERR_NO_ENDPOINT = -40;
    public static final int ERR_CONNECT = -41;
    public static final int ERR_TRANSFER = -42;
    public static final int ERR_CANCELLED = -43;
    public static final int ERR_LOCAL_FILE = -44;

    /**
     * 15 seconds, applied to connecting, to control-connection replies and to data-connection
     * reads.
     */
    private static final int TIMEOUT_MS = 15000;
    /**
     * A read returns at most this many bytes, and progress is reported after each read, so reports
     * are at most 64 KiB apart.
     */
    private static final int BUFFER_SIZE = 64 * 1024;

    /**
     * One queued transfer: remote is the server path, local is the file read from or written to,
     * and upload chooses the direction.
     */
    private static final class Job {
        final File local;
        final String remote;
        final boolean upload;

        Job(File local, String remote, boolean upload) {
            this.local = local;
            this.remote = remote;
            this.upload = upload;
        }
    }

    /**
     * Carries a ready ErrorDetail so run can hand the failure to the listener unchanged.
     */
    private static final class TransferException extends Exception {
        private static final long serialVersionUID = 1L;
        final ErrorDetail detail;

        TransferException(int code, String description) {
            super(description);
            detail = new ErrorDetail(code, description);
        }
    }

    private final ConnectionInfo mEndpoint;
    private final String mUser;
    private final String mPassword;
    private final List<Job> mJobs = new ArrayList<>();
    /**
     * Volatile because cancel is called from other threads while the transfer thread polls the
     * flag.
     */
    private volatile boolean mCancelled;
    /**
     * Read and set under start's lock, so a second start throws instead of running the jobs twice.
     */
    private boolean mStarted;
    /** A data transfer is open and its final reply not yet read (transfer thread only). */
    private boolean mPending;

    public FtpTransfer(ConnectionInfo endpoint, String user, String password) {
        mEndpoint = endpoint;
        mUser = user;
        // A null password becomes an empty one for login.
        mPassword = password == null ? "" : password;
    }

    /**
     * A transfer to the FTP endpoint that connectDevice registered for sn (the system-settings
     * one when sysset, else the business one), as SysSettingContract.USERNAME with the sn's key.
     */
    public static FtpTransfer forDevice(String sn, boolean sysset) {
        NovaTaurusApi api = NovaTaurusApi.getInstance();
        // info may be null if no endpoint is registered. That is reported later by run as
        // ERR_NO_ENDPOINT, not here.
        ConnectionInfo info = sysset ? api.getSyssetTransfer(sn) : api.getBizLogicTransfer(sn);
        return new FtpTransfer(info, SysSettingContract.USERNAME, api.getTransferKey(sn));
    }

    /** Adds an upload of local to remotePath (folders are created as needed). */
    public FtpTransfer upload(File local, String remotePath) {
        // Add jobs before start, because run reads this same list from the transfer thread, in the
        // order the jobs were added.
        mJobs.add(new Job(local, remotePath, true));
        return this;
    }

    /** Adds a download of remotePath into local (its folder is created as needed). */
    public FtpTransfer download(String remotePath, File local) {
        mJobs.add(new Job(local, remotePath, false));
        return this;
    }

    /** Runs the jobs on a new thread; the listener (may be null) hears progress, then end or error. */
    public synchronized void start(final OnFileTransferListener listener) {
        if (mStarted) {
            throw new IllegalStateException("transfer already started");
        }
        mStarted = true;
        // run executes on the new thread, so start returns at once and every listener call comes
        // from that thread.
        Thread thread = new Thread(() -> run(listener), "ftp-transfer");
        thread.start();
    }

    @Override
    public void cancel() {
        // Only the flag is set. The transfer thread sees it before the next job or after the next
        // buffer read, then fails with ERR_CANCELLED; a read that is blocked finishes or times out
        // first.
        mCancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return mCancelled;
    }

    private void run(OnFileTransferListener listener) {
        ErrorDetail error = null;
        FTPClient ftp = new FTPClient();
        Job current = null;
        try {
            // Checked first so a transfer cancelled before its thread ran never connects.
            checkCancelled();
            if (mEndpoint == null) {
                throw new TransferException(ERR_NO_ENDPOINT, "No_Transfer_Endpoint");
            }
            // Uploads add their local length here, and downloads add their server-reported SIZE
            // after login.
            long total = 0;
            for (Job job : mJobs) {
                // Every upload's local file is checked before connecting, so one missing file
                // fails the whole transfer before any bytes move.
                if (job.upload && (job.local == null || !job.local.isFile())) {
                    throw new TransferException(ERR_LOCAL_FILE, "File_Not_Found: " + job.local);
                }
                total += job.upload ? job.local.length() : 0;
            }
            ftp.setConnectTimeout(TIMEOUT_MS);
            ftp.setDefaultTimeout(TIMEOUT_MS);
            ftp.setDataTimeout(Duration.ofMillis(TIMEOUT_MS));
            try {
                ftp.connect(mEndpoint.getIp(), mEndpoint.getPort());
            } catch (IOException e) {
                throw new TransferException(ERR_CONNECT, "Ftp_Connect_Failed: " + e.getMessage());
            }
            // A greeting that is not a positive completion and a rejected login both map to
            // ERR_CONNECT, carrying the server's last reply text.
            if (!FTPReply.isPositiveCompletion(ftp.getReplyCode()) || !ftp.login(mUser, mPassword)) {
                throw new TransferException(ERR_CONNECT, "Ftp_Login_Failed: " + ftp.getReplyString().trim());
            }
            // Passive mode has this client open each data connection to the server.
            ftp.enterLocalPassiveMode();
            // Binary type sends files byte for byte, with no line-ending conversion.
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            // Example: uploads of 1,000 and 500 bytes plus one download whose SIZE is 2,000 give a
            // total of 3,500. A single unknown SIZE makes the total -1.
            total = addRemoteSizes(ftp, total);
            // A one-element array lets copy advance one counter shared by all jobs, so progress is
            // cumulative across files, not per file.
            long[] done = {0};
            for (Job job : mJobs) {
                checkCancelled();
                if (job.upload) {
                    // Parent folders are made first. makeDirectory results are ignored, so folders
                    // that already exist cause no failure.
                    makeParents(ftp, job.remote);
                    try (InputStream in = new FileInputStream(job.local);
                         OutputStream out = ftp.storeFileStream(job.remote)) {
                        // storeFileStream returns null when the server refuses the upload.
                        // try-with-resources still closes the local input.
                        if (out == null) {
                            throw new TransferException(ERR_TRANSFER, "Ftp_Store_Failed: " + ftp.getReplyString().trim());
                        }
                        // Set once the data stream is open, so removePartial knows a final reply
                        // is still owed before it can delete.
                        mPending = true;
                        // From here on, a failure removes this job's partial file.
                        current = job;
                        copy(in, out, listener, done, total);
                    }
                } else {
                    // getAbsoluteFile gives even a bare file name a parent folder to create.
                    File parent = job.local.getAbsoluteFile().getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    // The local file is opened only after the server accepts the retrieve, so a
                    // refused download creates no empty local file.
                    try (InputStream in = ftp.retrieveFileStream(job.remote)) {
                        if (in == null) {
                            throw new TransferException(ERR_TRANSFER, "Ftp_Retrieve_Failed: " + ftp.getReplyString().trim());
                        }
                        mPending = true;
                        current = job;
                        try (OutputStream out = new FileOutputStream(job.local)) {
                            copy(in, out, listener, done, total);
                        }
                    }
                }
                // Both streams are closed by this point, as commons-net requires before
                // completePendingCommand reads the transfer's final reply. Clearing the flag first
                // keeps removePartial from reading that reply a second time.
                mPending = false;
                if (!ftp.completePendingCommand()) {
                    throw new TransferException(ERR_TRANSFER, "Ftp_Transfer_Failed: " + ftp.getReplyString().trim());
                }
                // The job is complete, so a later error no longer removes its file.
                current = null;
            }
            ftp.logout();
        } catch (TransferException e) {
            error = e.detail;
        } catch (IOException e) {
            // If the cancel flag is set by the time an I/O error surfaces, the error is reported
            // as ERR_CANCELLED and not as a transfer failure.
            error = mCancelled ? new ErrorDetail(ERR_CANCELLED, "Transfer_Cancelled")
                    : new ErrorDetail(ERR_TRANSFER, "Ftp_Transfer_Failed: " + e);
        } finally {
            // Only the job in flight is cleaned up. Jobs already completed keep their files.
            if (error != null && current != null) {
                removePartial(ftp, current);
            }
            try {
                // Errors while disconnecting are swallowed so they cannot replace the error
                // already chosen.
                if (ftp.isConnected()) {
                    ftp.disconnect();
                }
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        if (error != null) {
            SLogging.e(TAG, "transfer failed: " + error.getCode() + " " + error.getDescription());
        }
        // Failures are logged even without a listener. A null listener simply gets no callbacks.
        if (listener == null) {
            return;
        }
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onEnd();
        }
    }

    /** Adds the SIZE of each remote file to download; -1 when one is unknown. */
    private long addRemoteSizes(FTPClient ftp, long total) throws IOException {
        for (Job job : mJobs) {
            if (job.upload) {
                continue;
            }
            // getSize sends SIZE. A null or non-numeric reply makes parsing throw, and the whole
            // total becomes -1 at once, not just this file's share.
            String size = ftp.getSize(job.remote);
            try {
                total += Long.parseLong(size.trim());
            } catch (RuntimeException e) {
                return -1;
            }
        }
        return total;
    }

    private void copy(InputStream in, OutputStream out, OnFileTransferListener listener, long[] done, long total)
            throws IOException, TransferException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        while ((n = in.read(buffer)) != -1) {
            // Checked after each read and before the write, so a cancel takes effect within one
            // buffer.
            checkCancelled();
            out.write(buffer, 0, n);
            done[0] += n;
            if (listener != null) {
                listener.onProgress(done[0], total);
            }
        }
    }

    private void checkCancelled() throws TransferException {
        if (mCancelled) {
            throw new TransferException(ERR_CANCELLED, "Transfer_Cancelled");
        }
    }

    private static void makeParents(FTPClient ftp, String remote) throws IOException {
        // Example: "/a/b/c.mp4" makes "/a" and then "/a/b". Starting the search at index 1 keeps a
        // leading slash from producing an empty name, and the part after the last slash, the file
        // name, is never made.
        int slash = remote.indexOf('/', 1);
        while (slash > 0) {
            ftp.makeDirectory(remote.substring(0, slash));
            slash = remote.indexOf('/', slash + 1);
        }
    }

    /** Best effort: drops what a failed or cancelled job left behind. */
    private void removePartial(FTPClient ftp, Job job) {
        // A failed download only deletes its local file, which may already hold part of the data;
        // the delete result is ignored.
        if (!job.upload) {
            job.local.delete();
            return;
        }
        try {
            if (ftp.isConnected()) {
                // The pending final reply is read before DELE, because otherwise the reply read
                // for the delete would be the transfer's.
                if (mPending) {
                    mPending = false;
                    ftp.completePendingCommand();
                }
                ftp.deleteFile(job.remote);
            }
        } catch (IOException ignored) {
            // the connection is gone; nothing more to do
        }
    }
}
