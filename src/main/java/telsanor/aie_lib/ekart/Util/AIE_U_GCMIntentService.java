package telsanor.aie_lib.ekart.Util;

/**
 * Aie_u_gcmintent service.
 */
public class AIE_U_GCMIntentService {
}
