package unnamed;

/**
 * A bean of remote or shipped configuration.
 */
public interface ConfigBean {

    ConfigBean newBean();
}
