/*
 * Part of the display-controller stand-in (stubs/, not shipped with the SDK): programs, play state,
 * installed packages, updates and screenshots.
 */
package novj.stub.device;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import novj.platform.vxkit.common.bean.TransferInfo;
import novj.platform.vxkit.common.easypluto.contract.ScreenManageContract;
import novj.publ.util.FileUtils;
import novj.publ.util.JSONUtil;

/**
 * CMD_PLAYLIST (program list, play control, transfers), 103 (insert play), CMD_SCREEN_SHOT and
 * CMD_UPDATE. Sent files stay in the FTP folders; each transfer step is also recorded as the setting
 * (command, TYPE_TRANSFER): "START", "REFUSED", "END" or "ERROR".
 */
class DeviceFiles {
    static final int CMD_INSERT_PLAY = 103;
    static final int ERROR_REFUSED = 1010;
    static final int ERROR_INCOMPLETE = 1011;
    static final int ERROR_NO_PROGRAM = 1012;
    static final int ERROR_BAD_SIZE = 1013;
    static final int MAX_SHOT_SIDE = 4096;
    static final String SHOT_PATH = "screenshot/shot.png";

    private final DeviceStub mDevice;
    private final List<TransferInfo.ProgramInfo> mPrograms = new ArrayList<>();
    private final TransferInfo.EndInsertPlayTransferData mInsertPlay = new TransferInfo.EndInsertPlayTransferData();
    private String mPlaying;
    private String mPlayState = TransferInfo.ProgramInfos.STATE_STOPPED;

    DeviceFiles(DeviceStub device) {
        mDevice = device;
    }

    void register(Map<Integer, DeviceStub.Handler> handlers) {
        handlers.put((int) ScreenManageContract.CMD_PLAYLIST, this::playlist);
        handlers.put(CMD_INSERT_PLAY, this::insertPlay);
        handlers.put((int) ScreenManageContract.CMD_SCREEN_SHOT, this::screenShot);
        handlers.put((int) ScreenManageContract.CMD_UPDATE, this::update);
        handlers.put((int) ScreenManageContract.CMD_SYS_ADVANCED, this::advanced);
    }

    /** CMD_SYS_ADVANCED clear-media: drops every program (all) or all but the playing one. */
    synchronized void clearPrograms(boolean all) {
        for (TransferInfo.ProgramInfo program : new ArrayList<>(mPrograms)) {
            if (all || !program.getIdentifier().equals(mPlaying)) {
                remove(program.getIdentifier());
            }
        }
    }

    /** Clear-media (DELETE: all, MODIFY: all but the playing one); other types use the settings store. */
    private DeviceStub.Answer advanced(DeviceStub.Request request) {
        boolean clear = request.type == ScreenManageContract.TYPE_CLEAR_ALL_MEDIAS;
        if (clear && (request.action == ScreenManageContract.ACTION_DELETE || request.action == ScreenManageContract.ACTION_MODIFY)) {
            clearPrograms(request.action == ScreenManageContract.ACTION_DELETE);
            return ok(null);
        }
        if (!clear && request.action == ScreenManageContract.ACTION_GET) {
            return ok(mDevice.getSetting(request.what, request.type));
        }
        if (!clear && request.action == ScreenManageContract.ACTION_SET) {
            mDevice.putSetting(request.what, request.type, request.body);
            return ok(null);
        }
        return unknown();
    }

    private synchronized DeviceStub.Answer playlist(DeviceStub.Request request) {
        if (request.type == ScreenManageContract.TYPE_TRANSFER) {
            return transfer(request);
        }
        if (request.type == ScreenManageContract.TYPE_PLAYLIST && request.action == ScreenManageContract.ACTION_GET) {
            TransferInfo.ProgramInfos infos = new TransferInfo.ProgramInfos();
            infos.setPrograms(mPrograms);
            infos.setPlayingIdentifier(mPlaying);
            infos.setPlayState(mPlayState);
            return ok(infos);
        }
        if (request.type == ScreenManageContract.TYPE_PLAYLIST && request.action == ScreenManageContract.ACTION_DELETE) {
            for (TransferInfo.BaseProgramInfo program : parse(request, TransferInfo.DeleteSolution.class).getSolutions()) {
                remove(program.getIdentifier());
            }
            return ok(null);
        }
        if (request.type != ScreenManageContract.TYPE_PLAY) {
            return unknown();
        }
        String identifier = parse(request, TransferInfo.PlaylistIdentifier.class).getIdentifier();
        if (find(mPrograms, identifier) == null) {
            return new DeviceStub.Answer(ERROR_NO_PROGRAM, "No_Such_Program");
        }
        switch (request.action) {
            case ScreenManageContract.ACTION_START:
            case ScreenManageContract.ACTION_RESUME:
                return play(identifier, TransferInfo.ProgramInfos.STATE_PLAYING);
            case ScreenManageContract.ACTION_PAUSE:
                return play(identifier, TransferInfo.ProgramInfos.STATE_PAUSED);
            case ScreenManageContract.ACTION_STOP:
                return play(null, TransferInfo.ProgramInfos.STATE_STOPPED);
            default:
                return unknown();
        }
    }

    private synchronized DeviceStub.Answer insertPlay(DeviceStub.Request request) {
        if (request.type == ScreenManageContract.TYPE_TRANSFER) {
            return transfer(request);
        }
        if (request.type == ScreenManageContract.TYPE_PLAYLIST && request.action == ScreenManageContract.ACTION_GET) {
            return ok(mInsertPlay);
        }
        if (request.type == ScreenManageContract.TYPE_PLAY && request.action == ScreenManageContract.ACTION_CANCEL) {
            TransferInfo.ConfirmedInfo info = parse(request, TransferInfo.ConfirmedInfo.class);
            TransferInfo.ProgramInfo program = info == null ? null : find(mInsertPlay.getPrograms(), info.getIdentifier());
            if (program == null) {
                return new DeviceStub.Answer(ERROR_NO_PROGRAM, "No_Such_Program");
            }
            mInsertPlay.getPrograms().remove(program);
            return ok(null);
        }
        return unknown();
    }

    /** Start (refused over Config.maxTransferSize), end (the files must be there) and error of a transfer. */
    private DeviceStub.Answer transfer(DeviceStub.Request request) {
        String step;
        DeviceStub.Answer answer;
        if (request.action == ScreenManageContract.ACTION_START) {
            TransferInfo.RequestTransferData data = parse(request, TransferInfo.RequestTransferData.class);
            if (data.getTotalSize() > mDevice.config.maxTransferSize) {
                step = "REFUSED";
                answer = new DeviceStub.Answer(ERROR_REFUSED, "Transfer_Too_Large");
            } else {
                step = "START";
                TransferInfo.ResponseTransferData folders = new TransferInfo.ResponseTransferData();
                folders.setProgramPath("program/" + data.getSolutions().getIdentifier() + "/");
                folders.setMediaPath("media/");
                answer = ok(folders);
            }
        } else if (request.action == ScreenManageContract.ACTION_END) {
            boolean insert = request.what == CMD_INSERT_PLAY;
            List<TransferInfo.ProgramInfo> sent;
            List<String> files;
            if (insert) {
                TransferInfo.EndInsertPlayTransferData end = parse(request, TransferInfo.EndInsertPlayTransferData.class);
                sent = end.getPrograms();
                files = end.getFiles();
                mInsertPlay.setNormalProgramPlay(end.isNormalProgramPlay());
            } else {
                TransferInfo.EndTransferData end = parse(request, TransferInfo.EndTransferData.class);
                sent = Collections.singletonList(end.getProgram());
                files = end.getFiles();
            }
            step = "END";
            answer = ok(null);
            for (String file : files == null ? Collections.<String>emptyList() : files) {
                if (!bizFile(file).isFile()) {
                    answer = new DeviceStub.Answer(ERROR_INCOMPLETE, "Missing_File: " + file);
                }
            }
            for (TransferInfo.ProgramInfo program : sent) {
                // The identifier is the MD5 of the program's planlist.json.
                if (!program.getIdentifier().equals(FileUtils.getMD5(bizFile(program.getPlanListUrl())))) {
                    answer = new DeviceStub.Answer(ERROR_INCOMPLETE, "Bad_Planlist: " + program.getPlanListUrl());
                }
            }
            if (answer.status != 0) {
                step = "ERROR";
            } else {
                List<TransferInfo.ProgramInfo> list = insert ? mInsertPlay.getPrograms() : mPrograms;
                for (TransferInfo.ProgramInfo program : sent) {
                    list.remove(find(list, program.getIdentifier()));
                    list.add(program);
                }
            }
        } else if (request.action == ScreenManageContract.ACTION_NOTIFY) {
            step = "ERROR";
            answer = ok(null);
        } else {
            return unknown();
        }
        mDevice.putSetting(request.what, ScreenManageContract.TYPE_TRANSFER, JSONUtil.toJsonString(step));
        return answer;
    }

    /** Writes a blank PNG of the asked size into the business FTP folder and names it. */
    private DeviceStub.Answer screenShot(DeviceStub.Request request) throws IOException {
        Map<?, ?> body = parse(request, Map.class);
        int width = number(body, ScreenManageContract.KEY_WIDTH);
        int height = number(body, ScreenManageContract.KEY_HEIGHT);
        if (width <= 0 || height <= 0 || width > MAX_SHOT_SIDE || height > MAX_SHOT_SIDE) {
            return new DeviceStub.Answer(ERROR_BAD_SIZE, "Bad_Screenshot_Size");
        }
        File shot = bizFile(SHOT_PATH);
        shot.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", shot);
        return ok(Collections.singletonMap(ScreenManageContract.KEY_PATH, SHOT_PATH));
    }

    /** An update names a file uploaded to the system FTP folder: it must be there whole (size, md5). */
    private DeviceStub.Answer update(DeviceStub.Request request) {
        Map<?, ?> body = parse(request, Map.class);
        Object path = body == null ? null : body.get(ScreenManageContract.KEY_PATH);
        File file = new File(mDevice.syssetFolder(), path == null ? "" : path.toString().replaceFirst("^/+", ""));
        Object size = body == null ? null : body.get(ScreenManageContract.KEY_SIZE);
        Object md5 = body == null ? null : body.get(ScreenManageContract.KEY_MD5);
        if (path == null || !file.isFile() || size != null && ((Number) size).longValue() != file.length()
                || md5 != null && !md5.equals(FileUtils.getMD5(file))) {
            return new DeviceStub.Answer(ERROR_INCOMPLETE, "Incomplete_Update: " + path);
        }
        if (request.type == ScreenManageContract.TYPE_APK) {
            // The request names no version; the stand-in reads no APK.
            mDevice.settings().installPackage((String) body.get(ScreenManageContract.KEY_PACKAGE_NAME), "1.0.0");
        }
        return ok(null);
    }

    private DeviceStub.Answer play(String identifier, String state) {
        mPlaying = identifier;
        mPlayState = state;
        return ok(null);
    }

    /** Drops a program from the list and its folder; stops play when it was playing. */
    private void remove(String identifier) {
        TransferInfo.ProgramInfo program = find(mPrograms, identifier);
        if (program == null) {
            return;
        }
        mPrograms.remove(program);
        FileUtils.deleteDir(bizFile(program.getPlanListUrl()).getParentFile());
        if (identifier.equals(mPlaying)) {
            play(null, TransferInfo.ProgramInfos.STATE_STOPPED);
        }
    }

    private File bizFile(String remote) {
        return new File(mDevice.bizFolder(), remote == null ? "" : remote.replaceFirst("^/+", ""));
    }

    private static TransferInfo.ProgramInfo find(List<TransferInfo.ProgramInfo> programs, String identifier) {
        for (TransferInfo.ProgramInfo program : programs) {
            if (program.getIdentifier().equals(identifier)) {
                return program;
            }
        }
        return null;
    }

    private static int number(Map<?, ?> body, String key) {
        Object value = body == null ? null : body.get(key);
        return value instanceof Number ? ((Number) value).intValue() : -1;
    }

    private static <T> T parse(DeviceStub.Request request, Class<T> type) {
        return JSONUtil.fromJson(request.body, type);
    }

    private static DeviceStub.Answer ok(Object body) {
        return new DeviceStub.Answer(0, body);
    }

    private static DeviceStub.Answer unknown() {
        return new DeviceStub.Answer(DeviceStub.ERROR_UNKNOWN_COMMAND, "Unknown_Command");
    }
}
