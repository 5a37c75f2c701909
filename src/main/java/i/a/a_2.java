package i.a;

/**
 * A drawing step handed to DrawUtils.drawWithShadow, which runs it between setting and clearing
 * the shadow.
 */
public interface a_2 {
    void call();
}
