/*
 * One saved network as passed to DatabaseHelper.insertAp and returned by getAllAps: id, ssid,
 * security type and password. The four-argument constructor takes ssid before type, unlike the
 * field order. The password listeners pass id 0 when inserting.
 */
package com.ralvilin.mywifiqrcode;

public class WifiNetwork {
    int id;
    String type;
    String ssid;
    String password ;

    public WifiNetwork(){}

    public WifiNetwork(int id, String ssid,String type ,String password) {
        this.id = id;
        this.ssid = ssid;
        this.type = type;
        this.password = password ;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
