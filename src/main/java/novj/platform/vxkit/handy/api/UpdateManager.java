/*
 * Sends an update package in two steps. update uploads the file over FTP to the cache folder on
 * the system-settings endpoint. Only when that upload ends without cancellation does it add the
 * path, update type, size and MD5 to the body and send CMD_UPDATE. The caller's onEnd means the
 * device accepted that request; a failed upload, a cancellation and a refused request all arrive
 * as onError. The returned transfer has already been started.
 */
package novj.platform.vxkit.handy.api;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.platform.vxkit.common.easypluto.contract.SysSettingContract;
import novj.platform.vxkit.common.easypluto.contract.UpdateContract;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.platform.vxkit.handy.net.transfer.FtpTransfer;
import novj.platform.vxkit.handy.net.transfer.ITransfer;
import novj.platform.vxkit.handy.net.transfer.OnFileTransferListener;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestBase;
import novj.publ.util.FileUtils;

/**
 * Updates: the package goes over FTP to the system-settings endpoint (into
 * SysSettingContract.CACHE_DIR), then the update request (module 1, CMD_UPDATE) names it. The
 * listener hears the end only once that request succeeded.
 */
public class UpdateManager {

    /** Uploads an APK and asks the device to install it. */
    public ITransfer updateApk(String sn, File file, String packageName, boolean openAfterUpdated,
                               OnFileTransferListener listener) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(ScreenManageContract.KEY_PACKAGE_TYPE, UpdateContract.PACKAGE_TYPE_APK);
        body.put(ScreenManageContract.KEY_PACKAGE_NAME, packageName);
        body.put(ScreenManageContract.KEY_START_UP, openAfterUpdated);
        // Besides the package type, the APK body names the package and whether to start it once
        // installed; updateNuzip sends only its package type.
        return update(sn, file, ScreenManageContract.TYPE_APK, body, listener);
    }

    /** Uploads a nuzip package (player software or system) and asks the device to apply it. */
    public ITransfer updateNuzip(String sn, File file, OnFileTransferListener listener) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(ScreenManageContract.KEY_PACKAGE_TYPE, UpdateContract.PACKAGE_TYPE_NUZIP);
        return update(sn, file, ScreenManageContract.TYPE_NUZIP, body, listener);
    }

    private ITransfer update(final String sn, final File file, final byte type, final Map<String, Object> body,
                             final OnFileTransferListener listener) {
        // The remote path is CACHE_DIR, a slash and the file's own name, e.g. update.apk lands at
        // CACHE_DIR/update.apk.
        final String remote = SysSettingContract.CACHE_DIR + "/" + (file == null ? "" : file.getName());
        // true selects the system-settings endpoint, where the business-side managers pass false.
        final FtpTransfer transfer = FtpTransfer.forDevice(sn, true).upload(file, remote);
        transfer.start(new OnFileTransferListener() {
            @Override
            public void onProgress(long transferred, long total) {
                listener.onProgress(transferred, total);
            }

            @Override
            public void onEnd() {
                // An end after cancellation is reported as ERR_CANCELLED "Transfer_Cancelled", and
                // no update request is sent.
                if (transfer.isCancelled()) {
                    listener.onError(new ErrorDetail(FtpTransfer.ERR_CANCELLED, "Transfer_Cancelled"));
                    return;
                }
                // Filled in place once the upload has ended; the size and MD5 are read from the
                // local file at that point.
                body.put(ScreenManageContract.KEY_PATH, remote);
                body.put(ScreenManageContract.KEY_UPDATE_TYPE, UpdateContract.UPDATE_TYPE_UPDATE);
                body.put(ScreenManageContract.KEY_SIZE, file.length());
                body.put(ScreenManageContract.KEY_MD5, FileUtils.getMD5(file));
                // The type byte tells APK from nuzip; the request goes to session 1, the
                // system-settings session the reboot request also uses.
                int arg = CommandUtil.jointArgument((short) 0, type, ScreenManageContract.ACTION_UPDATE);
                Api.getInstance().baseRequest(1, sn, ScreenManageContract.CMD_UPDATE, arg, body,
                        new OnResultListenerN<Integer, ErrorDetail>() {
                            @Override
                            public void onSuccess(IRequestBase base, Integer result) {
                                // The caller's end is delayed until the device accepts the
                                // request, not just the upload.
                                listener.onEnd();
                            }

                            @Override
                            public void onError(IRequestBase base, ErrorDetail error) {
                                listener.onError(error);
                            }
                        });
            }

            @Override
            public void onError(ErrorDetail errorDetail) {
                listener.onError(errorDetail);
            }
        });
        return transfer;
    }
}
