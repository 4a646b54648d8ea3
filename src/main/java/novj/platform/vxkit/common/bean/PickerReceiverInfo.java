/*
 * Builds a picker registration as a tree. It holds a list of PickerInfo entries, each naming a
 * uri, a type string, a numeric data id and a list of ReceiverInfo entries. Each ReceiverInfo is a
 * receiver type with an enable flag. Both nested classes are static and have a no-arg constructor
 * plus one taking every field. Constructors and setters store lists by reference, so later changes
 * to a passed list show up in the bean.
 */
package novj.platform.vxkit.common.bean;

import java.util.List;

/** Picker registration body. */
public class PickerReceiverInfo {

    private List<PickerInfo> pickers;

    public PickerReceiverInfo() {
    }

    public PickerReceiverInfo(List<PickerInfo> pickers) {
        this.pickers = pickers;
    }

    public List<PickerInfo> getPickers() {
        return pickers;
    }

    public void setPickers(List<PickerInfo> pickers) {
        this.pickers = pickers;
    }

    public static class PickerInfo {

        private String uri;
        private String type;
        /**
         * The no-arg constructor leaves dataId at 0, so an unset id cannot be told apart from an
         * id of 0.
         */
        private long dataId;
        private List<ReceiverInfo> receivers;

        public PickerInfo() {
        }

        public PickerInfo(String uri, String type, long dataId, List<ReceiverInfo> receivers) {
            this.uri = uri;
            this.type = type;
            this.dataId = dataId;
            this.receivers = receivers;
        }

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getDataId() {
            return dataId;
        }

        public void setDataId(long dataId) {
            this.dataId = dataId;
        }

        /**
         * Returns the stored list itself, or null if none was set.
         */
        public List<ReceiverInfo> getReceivers() {
            return receivers;
        }

        public void setReceivers(List<ReceiverInfo> receivers) {
            this.receivers = receivers;
        }
    }

    /**
     * Receiver entry: enable defaults to false, so a receiver built without arguments is off.
     */
    public static class ReceiverInfo {

        private String type;
        private boolean enable;

        public ReceiverInfo() {
        }

        public ReceiverInfo(String type, boolean enable) {
            this.type = type;
            this.enable = enable;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
