package unnamed;

/**
 * Stand-in for the ad service's description of one ad; this version loads no ads.
 */
public class AdInfo {
}
