/*
 * Sends playlist, transfer, insert-play and spots commands to the device sn through
 * Api.baseRequest, each as a command code (30, 103 or 105) plus an argument built by
 * CommandUtil.jointArgument from three numbers. Methods that return data wrap the caller's
 * OnResultListenerN in an ObjectResultListener, which passes result.bodyObject to onSuccess, and a
 * RequestErrorListener, which forwards the ErrorDetail to onError; the expected body Class is
 * passed along with them. The other methods hand the listener straight to baseRequest. The class
 * keeps no state, and each method returns the IRequestAsync handle from Api.
 */
package novj.platform.vxkit.handy.api;

import java.util.ArrayList;
import java.util.List;

import novj.platform.vxkit.common.CommandUtil;
import novj.platform.vxkit.common.bean.GlobalSpotsControlInfo;
import novj.platform.vxkit.common.bean.InsertPlayingConfig;
import novj.platform.vxkit.common.bean.TransferInfo;
import novj.platform.vxkit.common.bean.programinfo.Source;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourcePlatform;
import novj.platform.vxkit.common.easypluto.contract.ScreenContract.SourceType;
import novj.platform.vxkit.common.result.OnResultListenerN;
import novj.platform.vxkit.handy.net.Api;
import novj.publ.net.exception.ErrorDetail;
import novj.publ.net.svolley.Request.IRequestAsync;
import novj.publ.net.svolley.Request.ObjectRequestResult;
import novj.publ.net.svolley.Request.ObjectResultListener;

public class PlayListManager {

    /**
     * Command 30 with argument (0, 1, 5) and no body; getInsertPlayList sends the same argument
     * under command 103.
     */
    public IRequestAsync getProgramInfo(final String sn, final OnResultListenerN<TransferInfo.ProgramInfos, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 1, (byte) 5);
        // The two anonymous adapters merge the split success and error callbacks into the single
        // OnResultListenerN the caller supplied.
        return Api.getInstance().baseRequest(0, sn, (short) 30, arg, null, new ObjectResultListener<TransferInfo.ProgramInfos>() {
            @Override
            public void onResult(IRequestAsync requestRunner, ObjectRequestResult<TransferInfo.ProgramInfos> result) {
                listener.onSuccess(requestRunner, result.bodyObject);
            }
        }, new Api.RequestErrorListener<ErrorDetail>() {
            @Override
            public void onResult(IRequestAsync requestRunner, ErrorDetail refObj) {
                listener.onError(requestRunner, refObj);
            }
        }, TransferInfo.ProgramInfos.class);
    }

    /**
     * startPlay, stopPlay, pausePlay and resumePlay differ only in the last argument number (9,
     * 11, 12, 10), and each wraps identifier in a PlaylistIdentifier body under command 30.
     */
    public IRequestAsync startPlay(String sn, String identifier, final OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 2, (byte) 9);
        return Api.getInstance().baseRequest(0, sn, (short) 30, arg, new TransferInfo.PlaylistIdentifier(identifier), listener);
    }

    public IRequestAsync stopPlay(String sn, String identifier,  final OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 2, (byte) 11);
        return Api.getInstance().baseRequest(0, sn, (short) 30, arg, new TransferInfo.PlaylistIdentifier(identifier), listener);
    }

    public IRequestAsync pausePlay(String sn, String identifier,   final OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 2, (byte) 12);
        return Api.getInstance().baseRequest(0, sn, (short) 30, arg, new TransferInfo.PlaylistIdentifier(identifier), listener);
    }

    public IRequestAsync resumePlay(String sn, String identifier, final OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 2, (byte) 10);
        return Api.getInstance().baseRequest(0, sn, (short) 30, arg, new TransferInfo.PlaylistIdentifier(identifier), listener);
    }

    /**
     * Synchronized on this manager, so concurrent calls on one instance build and submit their
     * requests one at a time. Only the name and identifier of each ProgramInfo are sent. A null
     * list throws NullPointerException in the loop, and an empty list sends an empty delete list.
     */
    public synchronized IRequestAsync deletePlayList(String sn, List<TransferInfo.ProgramInfo> programInfoList, final OnResultListenerN listener) {

        List<TransferInfo.BaseProgramInfo> list = new ArrayList<>();
        TransferInfo.DeleteSolution deleteSolution = new TransferInfo.DeleteSolution(list);
        for (TransferInfo.ProgramInfo programInfo : programInfoList) {
            TransferInfo.BaseProgramInfo baseProgramInfo = new TransferInfo.BaseProgramInfo(programInfo.getName(), programInfo.getIdentifier());
            list.add(baseProgramInfo);
        }

        int arg = CommandUtil.jointArgument((short) 0, (byte) 1, (byte) 3);

        return Api.getInstance().baseRequest(0, sn, (short) 30, arg, deleteSolution, listener);
    }

    /**
     * Uses the same argument (0, 3, 9) as startInsertPlayTransfer; the two differ only in command
     * 30 versus 103, and both decode a ResponseTransferData body.
     */
    public IRequestAsync startTransfer(String sn, TransferInfo.RequestTransferData data, final OnResultListenerN<TransferInfo.ResponseTransferData, ErrorDetail> listener) {

        int arg = CommandUtil.jointArgument((short) 0, (byte) 3, (byte) 9);

        return Api.getInstance().baseRequest(0, sn, (short) 30, arg, data, new ObjectResultListener<TransferInfo.ResponseTransferData>() {
            @Override
            public void onResult(IRequestAsync requestRunner, ObjectRequestResult<TransferInfo.ResponseTransferData> result) {
                listener.onSuccess(requestRunner, result.bodyObject);
            }
        }, new Api.RequestErrorListener<ErrorDetail>() {
            @Override
            public void onResult(IRequestAsync requestRunner, ErrorDetail refObj) {
                listener.onError(requestRunner, refObj);
            }
        }, TransferInfo.ResponseTransferData.class);
    }

    /**
     * Follows startTransfer's command and first two argument numbers, with 13 here and 15 in
     * errorTransfer; errorTransfer sends no body.
     */
    public IRequestAsync endTransfer(String sn, TransferInfo.EndTransferData data,   final OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 3, (byte) 13);
        return Api.getInstance().baseRequest(0, sn, (short) 30, arg, data, listener);
    }

    public IRequestAsync errorTransfer(String sn, final OnResultListenerN listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 3, (byte) 15);
        return Api.getInstance().baseRequest(0, sn, (short) 30, arg, null, listener);
    }


    public IRequestAsync startInsertPlayTransfer(String sn, TransferInfo.RequestTransferData data, final OnResultListenerN<TransferInfo.ResponseTransferData, ErrorDetail> listener) {

        int arg = CommandUtil.jointArgument((short) 0, (byte) 3, (byte) 9);

        return Api.getInstance().baseRequest(0, sn, (short) 103, arg, data, new ObjectResultListener<TransferInfo.ResponseTransferData>() {
            @Override
            public void onResult(IRequestAsync requestRunner, ObjectRequestResult<TransferInfo.ResponseTransferData> result) {
                listener.onSuccess(requestRunner, result.bodyObject);
            }
        }, new Api.RequestErrorListener<ErrorDetail>() {
            @Override
            public void onResult(IRequestAsync requestRunner, ErrorDetail refObj) {
                listener.onError(requestRunner, refObj);
            }
        }, TransferInfo.ResponseTransferData.class);
    }

    /**
     * Same argument as endTransfer, but under command 103, with the insert-play variant of the end
     * data as the body.
     */
    public IRequestAsync endInsertPlayTransfer(String sn, TransferInfo.EndInsertPlayTransferData data, final OnResultListenerN<Integer, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 3, (byte) 13);
        return Api.getInstance().baseRequest(0, sn, (short) 103, arg, data, listener);
    }

    public IRequestAsync getInsertPlayList(String sn, final OnResultListenerN<TransferInfo.EndInsertPlayTransferData, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 1, (byte) 5);
        return Api.getInstance().baseRequest(0, sn, (short) 103, arg, null, new ObjectResultListener<TransferInfo.EndInsertPlayTransferData>() {
            @Override
            public void onResult(IRequestAsync requestRunner, ObjectRequestResult<TransferInfo.EndInsertPlayTransferData> result) {
                listener.onSuccess(requestRunner, result.bodyObject);
            }
        }, new Api.RequestErrorListener<ErrorDetail>() {
            @Override
            public void onResult(IRequestAsync requestRunner, ErrorDetail refObj) {
                listener.onError(requestRunner, refObj);
            }
        }, TransferInfo.EndInsertPlayTransferData.class);
    }

    /**
     * Puts identifier and listUrl into a ConfirmedInfo through its setters, then sends it under
     * command 103 with argument (0, 2, 17).
     */
    public IRequestAsync stopInsertPlay(String sn, String identifier, String listUrl, final OnResultListenerN<Integer, ErrorDetail> listener) {
        TransferInfo.ConfirmedInfo confirmedInfo = new TransferInfo.ConfirmedInfo();
        confirmedInfo.setIdentifier(identifier);
        confirmedInfo.setPlanListUrl(listUrl);
        int arg = CommandUtil.jointArgument((short) 0, (byte) 2, (byte) 17);
        return Api.getInstance().baseRequest(0, sn, (short) 103, arg, confirmedInfo, listener);
    }

    /**
     * Same adapter pattern as getProgramInfo, written as a lambda and a method reference. With
     * setGlobalSpotsEnable it forms a pair under command 105: (0, 3, 5) reads and (0, 3, 4)
     * writes.
     */
    public IRequestAsync getGlobalSpotsEnable(final String sn, final OnResultListenerN<GlobalSpotsControlInfo, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 3, (byte) 5);
        return Api.getInstance().baseRequest(0, sn, (short) 105, arg, null, (requestRunner, result) -> {
                    listener.onSuccess(requestRunner, result.bodyObject);
                }
                , listener::onError, GlobalSpotsControlInfo.class
        );
    }

    public IRequestAsync setGlobalSpotsEnable(String sn, GlobalSpotsControlInfo globalSpotsControlInfo, final OnResultListenerN<Integer, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 3, (byte) 4);
        return Api.getInstance().baseRequest(0, sn, (short) 105, arg, globalSpotsControlInfo, listener);
    }

    /**
     * The Source is always TYPE_OTHER and PLATFORM_PC whatever the caller passes; only the enable
     * flag varies.
     */
    public IRequestAsync setInsertPlayEnable(String sn, boolean enable, final OnResultListenerN<Integer, ErrorDetail> listener) {
        InsertPlayingConfig insertPlayingConfig = new InsertPlayingConfig();
        Source source = new Source();
        source.setType(SourceType.TYPE_OTHER);
        source.setPlatform(SourcePlatform.PLATFORM_PC);
        insertPlayingConfig.setSource(source);
        insertPlayingConfig.setEnable(enable);
        int arg = CommandUtil.jointArgument((short) 0, (byte) 0, (byte) 4);
        return Api.getInstance().baseRequest(0, sn, (short) 105, arg, insertPlayingConfig, listener);
    }

    /**
     * Reads with (0, 0, 5), the counterpart of setInsertPlayEnable's (0, 0, 4), and decodes the
     * body as InsertPlayingConfig.
     */
    public IRequestAsync getInsertPlayEnabled(String sn, final OnResultListenerN<InsertPlayingConfig, ErrorDetail> listener) {
        int arg = CommandUtil.jointArgument((short) 0, (byte) 0, (byte) 5);
        return Api.getInstance().baseRequest(0, sn, (short) 105, arg, null, new ObjectResultListener<InsertPlayingConfig>() {
            @Override
            public void onResult(IRequestAsync requestRunner, ObjectRequestResult<InsertPlayingConfig> result) {
                listener.onSuccess(requestRunner, result.bodyObject);
            }
        }, new Api.RequestErrorListener<ErrorDetail>() {
            @Override
            public void onResult(IRequestAsync requestRunner, ErrorDetail refObj) {
                listener.onError(requestRunner, refObj);
            }
        }, InsertPlayingConfig.class);
    }
}
