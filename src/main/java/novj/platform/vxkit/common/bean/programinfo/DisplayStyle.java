package novj.platform.vxkit.common.bean.programinfo;

/** Holder of the page-switch and scroll attributes of text display styles. */
public class DisplayStyle {

    /** Page-switch display: entry animation and time each page stays, in ms. */
    public static class PageSwitchAttributes {
        private Animation inAnimation;
        private int remainDuration;

        public void setInAnimation(Animation inAnimation) {
            this.inAnimation = inAnimation;
        }

        public void setRemainDuration(int remainDuration) {
            this.remainDuration = remainDuration;
        }
    }

    /** Scroll display: the scroll effect. */
    public static class ScrollAttributes {
        private Effect effects;

        public void setEffects(Effect effects) {
            this.effects = effects;
        }
    }
}
