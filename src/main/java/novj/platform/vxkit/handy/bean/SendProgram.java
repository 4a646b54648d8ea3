/*
 * Plain holder for one program transfer, with no checks. Every list and file stays null until it
 * is set, and the lists are kept as passed rather than copied, so a caller's later changes show
 * through.
 */
package novj.platform.vxkit.handy.bean;

import java.io.File;
import java.util.List;

import novj.platform.vxkit.common.bean.TransferInfo;

/**
 * A program ready to send: its solution files, its media, its thumbnail and the body of the
 * start-transfer request.
 */
public class SendProgram {
    private List<File> mediaFiles;
    private List<File> solutionFiles;
    private File thumbnailFile;
    /**
     * This is sent as the start-transfer request body and is kept alongside the files it
     * describes.
     */
    private TransferInfo.RequestTransferData programInfo;

    public List<File> getMediaFiles() {
        return mediaFiles;
    }

    public void setMediaFiles(List<File> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public List<File> getSolutionFiles() {
        return solutionFiles;
    }

    public void setSolutionFiles(List<File> solutionFiles) {
        this.solutionFiles = solutionFiles;
    }

    public File getThumbnailFile() {
        return thumbnailFile;
    }

    public void setThumbnailFile(File thumbnailFile) {
        this.thumbnailFile = thumbnailFile;
    }

    public TransferInfo.RequestTransferData getProgramInfo() {
        return programInfo;
    }

    public void setProgramInfo(TransferInfo.RequestTransferData programInfo) {
        this.programInfo = programInfo;
    }
}
