/*
 * Plain holder for a contact's name, phone and email. The fields are public, so callers can read
 * or write them directly as well as through the getters and setters, and no value is checked.
 */
package app.model2;

/**
 * Contact related information. Contains contact name, phone number and email id.
 */
public class ContactInfo {

    public String phone;
    public String email;
    public String name;

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String mPhone) {
        this.phone = mPhone;
    }

    public void setEmail(String mEmail) {
        this.email = mEmail;
    }

    public void setName(String mName) {
        this.name = mName;
    }
}
