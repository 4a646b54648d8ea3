/*
 * Sends a program as a chain of callbacks. startTransfer checks the program and sends the start
 * request, or the insert-play start request. Its answer leads to upload, which queues the solution
 * files, thumbnail and media on one FtpTransfer and starts it. When the upload ends, the matching
 * end request follows, and for a normal send that was asked to play, startPlay follows after that.
 * A refused start or a failed upload goes through failed, which reports an error transfer to the
 * device before the caller hears onError. A refused end or startPlay reaches the caller directly.
 */
package novj.platform.vxkit.handy.api;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import novj.platform.vxkit.common.bean.TransferInfo;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.bean.SendProgram;
import novj.platform.vxkit.handy.net.transfer.FtpTransfer;
import novj.platform.vxkit.handy.net.transfer.ITransfer;
import novj.platform.vxkit.handy.net.transfer.OnFileTransferListener;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestBase;
import novj.publ.util.trace.SLogging;

/**
 * Sends a program: start-transfer request, FTP upload of the solution files, the thumbnail and
 * the media to the business endpoint, end-transfer request, then startPlay when asked.
 */
public class ProgramSendManager {
    private static final String TAG = ProgramSendManager.class.getSimpleName();

    /** Remote folders used when the start answer names none; a program goes under its identifier. */
    public static final String DEFAULT_PROGRAM_DIR = "program/";
    public static final String DEFAULT_MEDIA_DIR = "media/";
    public static final String PLANLIST_FILE = "planlist.json";

    /** Hears one program transfer; exactly one of onSuccess and onError ends it. */
    public interface OnProgramTransferListener {

        /** Bytes uploaded so far of total. */
        default void onProgress(long transferred, long total) {
        }

        /** The device holds the program (and plays it, when asked). */
        void onSuccess(String identifier);

        void onError(ErrorDetail errorDetail);
    }

    /**
     * Sends every device request of the chain for all transfers this manager starts.
     */
    private final PlayListManager playListManager = new PlayListManager();

    /**
     * @param insertPlay        send as an insert-play program (command 103); the device plays it
     *                          on the end request, so no startPlay follows
     * @param normalProgramPlay insert play only: whether the normal programs keep playing
     * @return the upload's handle (cancel stops it and answers onError), or null for a bad program
     */
    public ITransfer startTransfer(final String sn, final SendProgram sendProgram, final boolean startPlayAfterTransferred,
                                   final OnProgramTransferListener listener, final boolean insertPlay,
                                   final boolean normalProgramPlay) {
        // A null program, solutions or identifier ends at once with -15 "Null_Object" on the
        // caller's thread, and no request is sent; listener is used unchecked, so it must be
        // non-null.
        final TransferInfo.RequestTransferData data = sendProgram == null ? null : sendProgram.getProgramInfo();
        if (data == null || data.getSolutions() == null || data.getSolutions().getIdentifier() == null) {
            listener.onError(new ErrorDetail(-15, "Null_Object"));
            return null;
        }
        // Created before the start request so the handle returned to the caller is the same one
        // upload fills later; false selects the business endpoint, as against true in
        // UpdateManager.
        final FtpTransfer transfer = FtpTransfer.forDevice(sn, false);
        OnResultListenerN<TransferInfo.ResponseTransferData, ErrorDetail> started =
                new OnResultListenerN<TransferInfo.ResponseTransferData, ErrorDetail>() {
                    @Override
                    public void onSuccess(IRequestBase base, TransferInfo.ResponseTransferData response) {
                        upload(sn, sendProgram, response, transfer, startPlayAfterTransferred, listener, insertPlay,
                                normalProgramPlay);
                    }

                    @Override
                    public void onError(IRequestBase base, ErrorDetail error) {
                        SLogging.e(TAG, "start transfer refused: " + error.getCode() + " " + error.getDescription());
                        failed(sn, error, listener);
                    }
                };
        // Both start requests answer a ResponseTransferData, so upload handles either one the same
        // way.
        if (insertPlay) {
            playListManager.startInsertPlayTransfer(sn, data, started);
        } else {
            playListManager.startTransfer(sn, data, started);
        }
        return transfer;
    }

    private void upload(final String sn, SendProgram sendProgram, TransferInfo.ResponseTransferData response,
                        FtpTransfer transfer, final boolean startPlay, final OnProgramTransferListener listener,
                        final boolean insertPlay, boolean normalProgramPlay) {
        TransferInfo.RequestTransferData data = sendProgram.getProgramInfo();
        final String identifier = data.getSolutions().getIdentifier();
        // Folders named by the device win. Without them the program goes to program/<identifier>/
        // and the media to media/, e.g. identifier "p1" gives program/p1/.
        String programDir = folder(response == null ? null : response.getProgramPath(),
                DEFAULT_PROGRAM_DIR + identifier + "/");
        String mediaDir = folder(response == null ? null : response.getMediaPath(), DEFAULT_MEDIA_DIR);
        // Collects every remote path in upload order; the end request lists them as its files.
        List<String> remotes = new ArrayList<>();
        List<File> solutionFiles = orEmpty(sendProgram.getSolutionFiles());
        // Only the file name is kept, so two local files with the same name map to the same remote
        // path.
        for (File file : solutionFiles) {
            remotes.add(programDir + file.getName());
            transfer.upload(file, programDir + file.getName());
        }
        String thumbnailUrl = null;
        File thumbnail = sendProgram.getThumbnailFile();
        // The thumbnail URL always points into the program folder. The thumbnail is uploaded and
        // listed only when it is not already one of the solution files, so it is not sent twice.
        if (thumbnail != null) {
            thumbnailUrl = programDir + thumbnail.getName();
            if (!solutionFiles.contains(thumbnail)) {
                remotes.add(thumbnailUrl);
                transfer.upload(thumbnail, thumbnailUrl);
            }
        }
        for (File file : orEmpty(sendProgram.getMediaFiles())) {
            remotes.add(mediaDir + file.getName());
            transfer.upload(file, mediaDir + file.getName());
        }
        // The end request names the program by its plan list, e.g. program/p1/planlist.json.
        final TransferInfo.ProgramInfo program = new TransferInfo.ProgramInfo(data.getSolutions().getName(), identifier,
                programDir + PLANLIST_FILE);
        final Object endBody;
        // Insert play puts the program into a list and carries normalProgramPlay but no thumbnail;
        // a normal send carries one program and a thumbnail URL that stays null when no thumbnail
        // was given.
        if (insertPlay) {
            TransferInfo.EndInsertPlayTransferData end = new TransferInfo.EndInsertPlayTransferData();
            end.setDeviceIdentifier(data.getDeviceIdentifier());
            end.getPrograms().add(program);
            end.setNormalProgramPlay(normalProgramPlay);
            end.setFiles(remotes);
            endBody = end;
        } else {
            TransferInfo.EndTransferData end = new TransferInfo.EndTransferData();
            end.setDeviceIdentifier(data.getDeviceIdentifier());
            end.setProgram(program);
            end.setThumbnailUrl(thumbnailUrl);
            end.setFiles(remotes);
            endBody = end;
        }
        transfer.start(new OnFileTransferListener() {
            @Override
            public void onProgress(long transferred, long total) {
                listener.onProgress(transferred, total);
            }

            @Override
            public void onEnd() {
                // startPlay is forced off for insert play, since the device plays it on the end
                // request.
                endTransfer(sn, endBody, identifier, startPlay && !insertPlay, listener);
            }

            @Override
            public void onError(final ErrorDetail errorDetail) {
                failed(sn, errorDetail, listener);
            }
        });
    }

    /** Tells the device the transfer failed (refused, upload failed or cancelled), then the caller. */
    private void failed(String sn, final ErrorDetail errorDetail, final OnProgramTransferListener listener) {
        playListManager.errorTransfer(sn, new OnResultListenerN<Integer, ErrorDetail>() {
            @Override
            public void onSuccess(IRequestBase base, Integer result) {
                listener.onError(errorDetail);
            }

            @Override
            public void onError(IRequestBase base, ErrorDetail error) {
                listener.onError(errorDetail);
            }
        });
    }

    /**
     * When startPlay is false, success follows the end answer directly. Otherwise the caller's
     * success waits for startPlay, and its refusal is passed on without an error report to the
     * device.
     */
    private void endTransfer(final String sn, Object endBody, final String identifier, final boolean startPlay,
                             final OnProgramTransferListener listener) {
        OnResultListenerN<Integer, ErrorDetail> ended = new OnResultListenerN<Integer, ErrorDetail>() {
            @Override
            public void onSuccess(IRequestBase base, Integer result) {
                if (!startPlay) {
                    listener.onSuccess(identifier);
                    return;
                }
                playListManager.startPlay(sn, identifier, new OnResultListenerN<Integer, ErrorDetail>() {
                    @Override
                    public void onSuccess(IRequestBase base, Integer result) {
                        listener.onSuccess(identifier);
                    }

                    @Override
                    public void onError(IRequestBase base, ErrorDetail error) {
                        listener.onError(error);
                    }
                });
            }

            @Override
            public void onError(IRequestBase base, ErrorDetail error) {
                SLogging.e(TAG, "end transfer refused: " + error.getCode() + " " + error.getDescription());
                listener.onError(error);
            }
        };
        // The body's class, chosen in upload, picks the end request: an insert-play body goes to
        // endInsertPlayTransfer and any other to endTransfer.
        if (endBody instanceof TransferInfo.EndInsertPlayTransferData) {
            playListManager.endInsertPlayTransfer(sn, (TransferInfo.EndInsertPlayTransferData) endBody, ended);
        } else {
            playListManager.endTransfer(sn, (TransferInfo.EndTransferData) endBody, ended);
        }
    }

    /**
     * An empty given counts as missing, and a trailing slash is added, e.g. (null, "media/") gives
     * "media/" and ("/data/prog", x) gives "/data/prog/".
     */
    private static String folder(String given, String fallback) {
        String dir = given == null || given.isEmpty() ? fallback : given;
        return dir.endsWith("/") ? dir : dir + "/";
    }

    /**
     * Lets upload loop over a missing file list as if it were empty.
     */
    private static List<File> orEmpty(List<File> files) {
        return files == null ? Collections.emptyList() : files;
    }
}
