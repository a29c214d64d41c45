package telsanor.aie_lib.ekart.Model;

import java.io.Serializable;

/**
 * A price option of a product, as listed under "optionsprice"; it carries no data the app reads.
 */
public class AIE_M_PRODUCT_DETAIL_optionsprice implements Serializable {
}
