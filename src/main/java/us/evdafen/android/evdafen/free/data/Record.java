/*
 * Holds the fields entered for an account being registered, each behind a plain getter and setter.
 * Setters take any value, including null or empty, with no checks or conversion, and getters
 * return exactly what was stored.
 */
package us.evdafen.android.evdafen.free.data;

/**
 * The details of an account being registered.
 * 
 */
public final class Record {

	
    /**
     * Every field stays null until its setter runs.
     */
    private String repId; 
    private String firstName;
    private String lastName;
    private String address;
    /**
     * password and confirmPassword are stored independently, and nothing here compares them.
     */
    private String password;
    private String confirmPassword;
    /**
     * zip is kept as a string, so leading zeros survive.
     */
    private String zip;
    private String state;
    
    public final String getRepId() {
        return repId;
    }
    
    public final String getFirstName() {
        return firstName;
    }
    
    public final String getLastName() {
        return lastName;
    }
    
    public final String getAddress() {
        return address;
    }
    
    public final String getPassword() {
        return password;
    }
    
    public final String getConfirmPassword() {
        return confirmPassword;
    }
    
    public final String getZip() {
        return zip;
    }
    
    public final String getState() {
        return state;
    }
    
    public final void setRepId(String value) {
        repId = value;
    }

    public final void setFirstName(String value) {
        firstName = value;
    }

    public final void setLastName(String value) {
        lastName = value;
    }

    public final void setAddress(String value) {
        address = value;
    }

    public final void setPassword(String value) {
        password = value;
    }

    public final void setConfirmPassword(String value) {
        confirmPassword = value;
    }

    public final void setZip(String value) {
        zip = value;
    }

    public final void setState(String value) {
        state = value;
    }
}
