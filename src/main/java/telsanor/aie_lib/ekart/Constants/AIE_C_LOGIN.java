/*
 * Holds a fixed login email and password pair, each returned by its own getter.
 */
package telsanor.aie_lib.ekart.Constants;

public class AIE_C_LOGIN {
    private String email = "aie_demo";
    private String password = "YOUR_PASSWORD";

    public String getEmail(){
        return email;
    }
    public String getPassword(){
        return password;
    }
}
