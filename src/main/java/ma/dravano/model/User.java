/*
 * Holds a user's profile: identity, contact data, gender, verification flags and the list of login
 * sources. The fields are package-private, so the parcel wrapper in the same package reads and
 * writes them directly. The has and hasValid methods return false for null or empty strings, and
 * the hasValid variants also pass the value to AppUtils format checks. equals compares the id and
 * seven string fields while hashCode is the id alone, so equal users always share a hash.
 */
package ma.dravano.model;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import app.util.AppUtils;

public class User {
  /**
   * These codes are the values expected inside login_sources; nothing in this class enforces them.
   */
  public final static int LOGIN_SOURCE_MOBILE = 1;
  public final static int LOGIN_SOURCE_EMAIL = 2;
  public final static int LOGIN_SOURCE_FACEBOOK = 3;
  public final static int LOGIN_SOURCE_TWITTER = 4;

  public static final int MALE = 1;
  public static final int FEMALE = 2;

  String username;
  String name;
  String phone;
  String email;
  int id;
  String profile_image_url;
  String address;
  String city;
  //MALE = 1, FEMALE = 2
  int gender;
  boolean is_anonymous;
  boolean is_verified;

  boolean is_verified_email;

  /**
   * This field may be null; getLoginSources substitutes an empty list in that case.
   */
  List<Integer> login_sources;

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // An exact class match, not instanceof, so an instance of a subclass never equals a plain
    // User.
    if (o == null || User.class != o.getClass()) return false;

    User user = (User) o;

    if (id != user.id) return false;
    if (profile_image_url != null ? !profile_image_url.equals(user.profile_image_url)
        : user.profile_image_url != null) {
      return false;
    }
    if (name != null ? !name.equals(user.name) : user.name != null) {
      return false;
    }
    if (username != null ? !username.equals(user.username) : user.username != null) {
      return false;
    }
    if (phone != null ? !phone.equals(user.phone) : user.phone != null) {
      return false;
    }
    if (email != null ? !email.equals(user.email) : user.email != null) {
      return false;
    }
    if (city != null ? !city.equals(user.city) : user.city != null) {
      return false;
    }
    // gender, the three boolean flags and login_sources are not part of the comparison.
    return !(address != null ? !address.equals(user.address) : user.address != null);
  }

  public String getAddress() {
    return address;
  }

  public String getCity() {
    return city;
  }

  public String getEmail() {
    return email;
  }

  public int getGender() {
    return gender;
  }

  public List<Integer> getLoginSources() {
    // The empty list is immutable, while the non-null case returns the field itself, so changes
    // made through it alter this User.
    return login_sources == null ? Collections.<Integer>emptyList() : login_sources;
  }

  public String getName() {
    return name;
  }

  public String getPhone() {
    return phone;
  }

  public String getProfileImageUrl() {
    return profile_image_url;
  }

  public int getUserId() {
    return id;
  }

  public String getUsername() {
    return username;
  }

  public boolean hasEmailAddress() {
    return !TextUtils.isEmpty(email);
  }

  public boolean hasGender() {
    // 0 is the default for an unset int, so any nonzero value, even one other than MALE or FEMALE,
    // counts as having a gender.
    return gender != 0;
  }

  public boolean hasName() {
    return !TextUtils.isEmpty(name);
  }

  public boolean hasProfileUrl() {
    return profile_image_url != null && !profile_image_url.isEmpty();
  }

  public boolean hasUserName() {
    return !TextUtils.isEmpty(username);
  }

  public boolean hasValidCityName() {
    return city != null && !city.isEmpty();
  }

  public boolean hasValidEmailName() {
    // The null and empty checks run first, so AppUtils.isValidEmail is only called on a non-empty
    // string.
    return email != null && !email.isEmpty() && AppUtils.isValidEmail(this.email);
  }

  public boolean hasValidName() {
    return name != null && !name.isEmpty() && AppUtils.isValidName(this.name);
  }

  public boolean hasValidUserName() {
    return username != null && !username.isEmpty() && AppUtils.isValidUsername(this.username);
  }

  @Override public int hashCode() {
    // This stays consistent with equals, since users that compare equal must share an id.
    return id;
  }

  public boolean isAllowEmailEditing() {
    // Editing is allowed only while the email is unverified.
    return !is_verified_email;
  }

  public boolean isAnonymousUser() {
    return is_anonymous;
  }

  public boolean isFemale() {
    return gender == FEMALE;
  }

  public boolean isMale() {
    return gender == MALE;
  }

  public boolean isVerified() {
    return is_verified;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setProfileImageUrl(String profile_image_url) {
    this.profile_image_url = profile_image_url;
  }

  public void setUserIsAnonymous(boolean is_anonymous) {
    this.is_anonymous = is_anonymous;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setVerified(boolean is_verified) {
    this.is_verified = is_verified;
  }
}
