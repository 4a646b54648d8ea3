/*
 * Carries a stream widget's source inside a nested ModelData. The String constructor builds that
 * ModelData at once, while the no-argument constructor leaves modelData null. In that case callers
 * must call setModelData before reading getModelData().getSrc().
 */
package novj.platform.vxkit.common.bean.programinfo;

/** Metadata of a stream-media widget; its model data holds the stream URL. */
public class MetaDataStream {
    private ModelData modelData;

    public MetaDataStream() {
    }

    /**
     * Wraps src in a fresh ModelData, so new MetaDataStream(url).getModelData().getSrc() returns
     * url.
     */
    public MetaDataStream(String src) {
        this.modelData = new ModelData(src);
    }

    public ModelData getModelData() {
        return modelData;
    }

    public void setModelData(ModelData modelData) {
        this.modelData = modelData;
    }

    /** The stream's source. */
    public static class ModelData {
        private String src;

        public ModelData() {
        }

        public ModelData(String src) {
            this.src = src;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
