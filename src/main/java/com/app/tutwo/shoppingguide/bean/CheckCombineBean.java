/*
 * Holds one InspectAfBean and one UploadImageResponse together so both results can travel as a
 * single value. The constructor fills both, and the setters can replace either one later. Unlike
 * most holders in this package, it does not implement Serializable.
 */
package com.app.tutwo.shoppingguide.bean;

//巡店和拍照的综合体
public class CheckCombineBean {
    private InspectAfBean inspectAfBean;
    private UploadImageResponse uploadImageResponse;


    /**
     * Stores the two references as given, with no copy or null check, so a null argument leaves
     * that getter returning null.
     */
    public CheckCombineBean(InspectAfBean inspectAfBean, UploadImageResponse uploadImageResponse) {
        this.inspectAfBean = inspectAfBean;
        this.uploadImageResponse = uploadImageResponse;
    }


    public InspectAfBean getInspectAfBean() {
        return inspectAfBean;
    }

    public void setInspectAfBean( InspectAfBean inspectAfBean ) {
        this.inspectAfBean = inspectAfBean;
    }

    public UploadImageResponse getUploadImageResponse() {
        return uploadImageResponse;
    }

    public void setUploadImageResponse( UploadImageResponse uploadImageResponse ) {
        this.uploadImageResponse = uploadImageResponse;
    }
}
