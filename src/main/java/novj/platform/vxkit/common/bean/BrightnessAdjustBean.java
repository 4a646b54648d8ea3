package novj.platform.vxkit.common.bean;

/** Brightness policy as the device reports it: the policy that was set. */
public class BrightnessAdjustBean extends BrightnessAdjustPolicyEntity {
}
