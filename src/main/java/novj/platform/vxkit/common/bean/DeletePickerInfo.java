package novj.platform.vxkit.common.bean;

/** Body of the picker delete request: the data ids to drop. */
public class DeletePickerInfo {

    private String[] ids;

    public DeletePickerInfo() {
    }

    public DeletePickerInfo(String[] ids) {
        this.ids = ids;
    }

    public String[] getIds() {
        return ids;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }
}
