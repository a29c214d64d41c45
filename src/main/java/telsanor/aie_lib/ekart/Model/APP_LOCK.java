package telsanor.aie_lib.ekart.Model;

/**
 * An app lock entry held by AIE_APP_LOCK; it carries no data of its own yet.
 */
public class APP_LOCK {
}
