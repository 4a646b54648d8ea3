package novj.platform.vxkit.common;

/**
 * Turns pushed data of type S into what the caller's listener takes.
 */
public interface Converter<S, R> {

    R convert(S source);
}
