package novj.platform.vxkit.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Beans of the playlist commands (CMD_PLAYLIST 30, insert play 103): transfer requests and
 * answers, play control bodies and the device's program list.
 */
public class TransferInfo {

    /** A program as a name and an identifier (MD5 of its planlist.json). */
    public static class BaseProgramInfo {
        private String name;
        private String identifier;

        public BaseProgramInfo() {
        }

        public BaseProgramInfo(String name, String identifier) {
            this.name = name;
            this.identifier = identifier;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }
    }

    /** A program on the device: name, identifier and the remote path of its planlist.json. */
    public static class ProgramInfo extends BaseProgramInfo {
        private String planListUrl;

        public ProgramInfo() {
        }

        public ProgramInfo(String name, String identifier, String planListUrl) {
            super(name, identifier);
            this.planListUrl = planListUrl;
        }

        public String getPlanListUrl() {
            return planListUrl;
        }

        public void setPlanListUrl(String planListUrl) {
            this.planListUrl = planListUrl;
        }
    }

    /** The device's program list and play state (answer of getProgramInfo). */
    public static class ProgramInfos {
        public static final String STATE_PLAYING = "PLAYING";
        public static final String STATE_PAUSED = "PAUSED";
        public static final String STATE_STOPPED = "STOPPED";

        private List<ProgramInfo> programs = new ArrayList<>();
        /** Identifier of the program being played or paused; null when stopped. */
        private String playingIdentifier;
        /** One of STATE_PLAYING, STATE_PAUSED, STATE_STOPPED. */
        private String playState;

        public List<ProgramInfo> getPrograms() {
            return programs;
        }

        public void setPrograms(List<ProgramInfo> programs) {
            this.programs = programs;
        }

        public String getPlayingIdentifier() {
            return playingIdentifier;
        }

        public void setPlayingIdentifier(String playingIdentifier) {
            this.playingIdentifier = playingIdentifier;
        }

        public String getPlayState() {
            return playState;
        }

        public void setPlayState(String playState) {
            this.playState = playState;
        }
    }

    /** Body of play control: the program's identifier. */
    public static class PlaylistIdentifier {
        private String identifier;

        public PlaylistIdentifier() {
        }

        public PlaylistIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getIdentifier() {
            return identifier;
        }
    }

    /** Body of deletePlayList: the programs to delete. */
    public static class DeleteSolution {
        private List<BaseProgramInfo> solutions;

        public DeleteSolution() {
        }

        public DeleteSolution(List<BaseProgramInfo> solutions) {
            this.solutions = solutions;
        }

        public List<BaseProgramInfo> getSolutions() {
            return solutions;
        }
    }

    /** Body of stopInsertPlay: the insert-play program to stop. */
    public static class ConfirmedInfo {
        private String identifier;
        private String planListUrl;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getPlanListUrl() {
            return planListUrl;
        }

        public void setPlanListUrl(String planListUrl) {
            this.planListUrl = planListUrl;
        }
    }

    /** Body of the start-transfer request. */
    public static class RequestTransferData {
        private String deviceIdentifier;
        private String type;
        private int source;
        private long totalSize;
        private BaseProgramInfo solutions;
        private boolean local;

        public String getDeviceIdentifier() {
            return deviceIdentifier;
        }

        public void setDeviceIdentifier(String deviceIdentifier) {
            this.deviceIdentifier = deviceIdentifier;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public BaseProgramInfo getSolutions() {
            return solutions;
        }

        public void setSolutions(BaseProgramInfo solutions) {
            this.solutions = solutions;
        }

        public boolean isLocal() {
            return local;
        }

        public void setLocal(boolean local) {
            this.local = local;
        }
    }

    /**
     * Answer of the start-transfer request: the remote folders (relative to the FTP root, ending
     * with '/') the files go to; a null folder means the SDK's default.
     */
    public static class ResponseTransferData {
        private String programPath;
        private String mediaPath;

        public String getProgramPath() {
            return programPath;
        }

        public void setProgramPath(String programPath) {
            this.programPath = programPath;
        }

        public String getMediaPath() {
            return mediaPath;
        }

        public void setMediaPath(String mediaPath) {
            this.mediaPath = mediaPath;
        }
    }

    /** Body of the end-transfer request: the program sent and the remote paths of its files. */
    public static class EndTransferData {
        private String deviceIdentifier;
        private ProgramInfo program;
        private String thumbnailUrl;
        private List<String> files;

        public String getDeviceIdentifier() {
            return deviceIdentifier;
        }

        public void setDeviceIdentifier(String deviceIdentifier) {
            this.deviceIdentifier = deviceIdentifier;
        }

        public ProgramInfo getProgram() {
            return program;
        }

        public void setProgram(ProgramInfo program) {
            this.program = program;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public List<String> getFiles() {
            return files;
        }

        public void setFiles(List<String> files) {
            this.files = files;
        }
    }

    /**
     * Insert-play programs: body of endInsertPlayTransfer (the program just sent, with the remote
     * paths of its files) and answer of getInsertPlayList (the insert-play programs held).
     */
    public static class EndInsertPlayTransferData {
        private String deviceIdentifier;
        private List<ProgramInfo> programs = new ArrayList<>();
        /** Whether the normal programs keep playing around the insert-play program. */
        private boolean normalProgramPlay;
        private List<String> files;

        public String getDeviceIdentifier() {
            return deviceIdentifier;
        }

        public void setDeviceIdentifier(String deviceIdentifier) {
            this.deviceIdentifier = deviceIdentifier;
        }

        public List<ProgramInfo> getPrograms() {
            return programs;
        }

        public void setPrograms(List<ProgramInfo> programs) {
            this.programs = programs;
        }

        public boolean isNormalProgramPlay() {
            return normalProgramPlay;
        }

        public void setNormalProgramPlay(boolean normalProgramPlay) {
            this.normalProgramPlay = normalProgramPlay;
        }

        public List<String> getFiles() {
            return files;
        }

        public void setFiles(List<String> files) {
            this.files = files;
        }
    }
}
