package novj.platform.vxkit.handy.api;

import java.io.File;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.reflect.TypeToken;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.platform.vxkit.handy.net.transfer.FtpTransfer;
import novj.platform.vxkit.handy.net.transfer.OnFileTransferListener;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestBase;

/**
 * Screenshots: a CMD_SCREEN_SHOT request (module 0) whose answer names the remote file
 * ({"path": ...}), then an FTP download of it from the business endpoint.
 */
public class ScreenShotManager {

    private static final Type ANSWER_TYPE = new TypeToken<Map<String, Object>>() {
    }.getType();

    /**
     * @param type 0/1: the given size from the current/a fresh capture; 2/3: the whole screen
     *             from the current/a fresh capture (sent as the type byte and in the body)
     * @return the screenshot request
     */
    public IRequestBase downLoadScreenshot(final String sn, int width, int height, int type, String destDirectory,
                                           String destFileName, final OnFileTransferListener listener) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(ScreenManageContract.KEY_WIDTH, width);
        body.put(ScreenManageContract.KEY_HEIGHT, height);
        body.put(ScreenManageContract.KEY_TYPE, type);
        final File dest = new File(destDirectory, destFileName);
        int arg = CommandUtil.jointArgument((short) 0, (byte) type, ScreenManageContract.ACTION_GET);
        return Api.getInstance().baseRequest(0, sn, ScreenManageContract.CMD_SCREEN_SHOT, arg, body, ANSWER_TYPE,
                new OnResultListenerN<Map<String, Object>, ErrorDetail>() {
                    @Override
                    public void onSuccess(IRequestBase base, Map<String, Object> answer) {
                        Object path = answer == null ? null : answer.get(ScreenManageContract.KEY_PATH);
                        if (path == null) {
                            listener.onError(new ErrorDetail(FtpTransfer.ERR_TRANSFER, "No_Screenshot_Path"));
                            return;
                        }
                        FtpTransfer.forDevice(sn, false).download(path.toString(), dest).start(listener);
                    }

                    @Override
                    public void onError(IRequestBase base, ErrorDetail error) {
                        listener.onError(error);
                    }
                });
    }
}
