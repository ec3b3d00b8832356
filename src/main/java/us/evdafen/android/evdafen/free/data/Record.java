package us.evdafen.android.evdafen.free.data;

/**
 * Container of eight text values.
 * 
 */
public final class Record {

	
    private String text1; 
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String text7;
    private String text8;
    
    public final String getText1() {
        return text1;
    }
    
    public final void setText1(String value) {
        text1 = value;
    }
    
    public final String getText2() {
        return text2;
    }
    
    public final void setText2(String value) {
        text2 = value;
    }
    
    public final String getText3() {
        return text3;
    }
    
    public final void setText3(String value) {
        text3 = value;
    }
    
    public final String getText4() {
        return text4;
    }
    
    public final void setText4(String value) {
        text4 = value;
    }
    
    public final String getText5() {
        return text5;
    }
    
    public final void setText5(String value) {
        text5 = value;
    }
    
    public final String getText6() {
        return text6;
    }
    
    public final void setText6(String value) {
        text6 = value;
    }
    
    public final String getText7() {
        return text7;
    }
    
    public final void setText7(String value) {
        text7 = value;
    }
    
    public final String getText8() {
        return text8;
    }
    
    public final void setText8(String value) {
        text8 = value;
    }

    public final void setRepId(String value) {
        text1 = value;
    }

    public final void setFirstName(String value) {
        text2 = value;
    }

    public final void setLastName(String value) {
        text3 = value;
    }

    public final void setAddress(String value) {
        text4 = value;
    }

    public final void setPassword(String value) {
        text5 = value;
    }

    public final void setConfirmPassword(String value) {
        text6 = value;
    }

    public final void setZip(String value) {
        text7 = value;
    }

    public final void setState(String value) {
        text8 = value;
    }
}
