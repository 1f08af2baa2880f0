/*
 * Holds one record decoded by Gson from a server JSON object: each @SerializedName key fills the
 * matching field, and keys missing from the JSON leave fields at their Java defaults (null for
 * text and lists, false for booleans). One class carries listing data, app contact details, event
 * details, ticket data and RSVP details, so a given record fills only some of them. StatusModel
 * receives a list of these under its "event" key. The three date helpers read only eventStart or
 * eventEnd, parse that text with a fixed pattern and reformat it. They return "-" whenever parsing
 * or formatting fails, so set those fields before calling them.
 */
package com.mitador.localtraders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SliderInnerDataModel {


    public String getName() {
        return name;
    }



    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }



    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public boolean isIs_header() {
        return is_header;
    }

    public void setIs_header(boolean is_header) {
        this.is_header = is_header;
    }

    /**
     * Stored under the key "what3words" as plain text and never parsed by this class.
     */
    @SerializedName("what3words")
    @Expose
    private String what3words;



    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Latitude and longitude arrive and stay as strings, so any caller that needs numbers must
     * parse them itself and handle null or non-numeric text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("unicode")
    @Expose
    private String unicode;

    @SerializedName("tab_name")
    @Expose
    private String tabName;

    boolean is_header=false;

    public String getWhat3words() {
        return what3words;
    }

    public void setWhat3words(String what3words) {
        this.what3words = what3words;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @SerializedName("description")
    @Expose
    private String description;
    /**
     * These four keys hold the app's contact number, email, address and logo URL as text.
     */
    @SerializedName("app_contact_no")
    @Expose
    private String app_contact_no;
    @SerializedName("app_contact_email")
    @Expose
    private String app_contact_email;
    @SerializedName("contact_address")
    @Expose
    private String contact_address;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("header_text_line1")
    @Expose
    private String headerTextLine1;
    @SerializedName("header_text_line2")
    @Expose
    private String headerTextLine2;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("file")
    @Expose
    private String file;



    /**
     * A primitive, so a response without "allDay" decodes as false rather than null.
     */
    @SerializedName("allDay")
    @Expose
    private boolean allDay;
    @SerializedName("event_title")
    @Expose
    private String eventTitle;
    @SerializedName("event_type")
    @Expose
    private String eventType;
    /**
     * getYearMonthName and getDateMonthName expect this text as "dd-MM-yyyy HH:mm"; any other
     * layout makes them return "-".
     */
    @SerializedName("event_start")
    @Expose
    private String eventStart;
    /**
     * getEndDateMonthName expects this text year first, as "yyyy-MM-dd HH:mm", which is a
     * different pattern from the one used for eventStart.
     */
    @SerializedName("event_end")
    @Expose
    private String eventEnd;
    @SerializedName("event_name")
    @Expose
    private String eventName;
    @SerializedName("event_email")
    @Expose
    private String eventEmail;
    @SerializedName("event_phone")
    @Expose
    private String eventPhone;
    @SerializedName("event_website")
    @Expose
    private String eventWebsite;
    @SerializedName("event_ticket_status")
    @Expose
    private String eventTicketStatus;
    /**
     * Stays null when the JSON lacks "event_ticket_id", so callers must check for null before
     * iterating; the same holds for eventTicket below and for rsvpFeilds.
     */
    @SerializedName("event_ticket_id")
    @Expose
    private List<Integer> eventTicketId = null;

    @SerializedName("event_ticket")
    @Expose
    private List<EventTicketModel> eventTicket = null;


    @SerializedName("rsvp_name")
    @Expose
    private String rsvpName;
    @SerializedName("rsvp_time")
    @Expose
    private String rsvpTime;
    @SerializedName("rsvp_location")
    @Expose
    private String rsvpLocation;
    @SerializedName("rsvp_latitude")
    @Expose
    private String rsvpLatitude;
    @SerializedName("rsvp_longitude")
    @Expose
    private String rsvpLongitude;
    @SerializedName("rsvp_what3words")
    @Expose
    private String rsvpWhat3words;
    @SerializedName("rsvp_address")
    @Expose
    private String rsvpAddress;
    @SerializedName("rsvp_description")
    @Expose
    private String rsvpDescription;
    /**
     * The JSON key is spelled "rsvp_feilds" and must match the server's key exactly; the Java name
     * can change as long as the annotation string stays the same.
     */
    @SerializedName("rsvp_feilds")
    @Expose
    private List<String> rsvpFeilds = null;

    public String getApp_contact_no() {
        return app_contact_no;
    }

    public void setApp_contact_no(String app_contact_no) {
        this.app_contact_no = app_contact_no;
    }

    public String getApp_contact_email() {
        return app_contact_email;
    }

    public void setApp_contact_email(String app_contact_email) {
        this.app_contact_email = app_contact_email;
    }

    public String getContact_address() {
        return contact_address;
    }

    public void setContact_address(String contact_address) {
        this.contact_address = contact_address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeaderTextLine1() {
        return headerTextLine1;
    }

    public void setHeaderTextLine1(String headerTextLine1) {
        this.headerTextLine1 = headerTextLine1;
    }

    public String getHeaderTextLine2() {
        return headerTextLine2;
    }

    public void setHeaderTextLine2(String headerTextLine2) {
        this.headerTextLine2 = headerTextLine2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventStart() {
        return eventStart;
    }

    public void setEventStart(String eventStart) {
        this.eventStart = eventStart;
    }

    public String getEventEnd() {
        return eventEnd;
    }

    public void setEventEnd(String eventEnd) {
        this.eventEnd = eventEnd;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventEmail() {
        return eventEmail;
    }

    public void setEventEmail(String eventEmail) {
        this.eventEmail = eventEmail;
    }

    public String getEventPhone() {
        return eventPhone;
    }

    public void setEventPhone(String eventPhone) {
        this.eventPhone = eventPhone;
    }

    public String getEventWebsite() {
        return eventWebsite;
    }

    public void setEventWebsite(String eventWebsite) {
        this.eventWebsite = eventWebsite;
    }

    public String getRsvpName() {
        return rsvpName;
    }

    public void setRsvpName(String rsvpName) {
        this.rsvpName = rsvpName;
    }

    public String getRsvpTime() {
        return rsvpTime;
    }

    public void setRsvpTime(String rsvpTime) {
        this.rsvpTime = rsvpTime;
    }

    public String getRsvpLocation() {
        return rsvpLocation;
    }

    public void setRsvpLocation(String rsvpLocation) {
        this.rsvpLocation = rsvpLocation;
    }

    public String getRsvpLatitude() {
        return rsvpLatitude;
    }

    public void setRsvpLatitude(String rsvpLatitude) {
        this.rsvpLatitude = rsvpLatitude;
    }

    public String getRsvpLongitude() {
        return rsvpLongitude;
    }

    public void setRsvpLongitude(String rsvpLongitude) {
        this.rsvpLongitude = rsvpLongitude;
    }

    public String getRsvpWhat3words() {
        return rsvpWhat3words;
    }

    public void setRsvpWhat3words(String rsvpWhat3words) {
        this.rsvpWhat3words = rsvpWhat3words;
    }

    public String getRsvpAddress() {
        return rsvpAddress;
    }

    public void setRsvpAddress(String rsvpAddress) {
        this.rsvpAddress = rsvpAddress;
    }

    public String getRsvpDescription() {
        return rsvpDescription;
    }

    public void setRsvpDescription(String rsvpDescription) {
        this.rsvpDescription = rsvpDescription;
    }

    public List<String> getRsvpFeilds() {
        return rsvpFeilds;
    }

    public void setRsvpFeilds(List<String> rsvpFeilds) {
        this.rsvpFeilds = rsvpFeilds;
    }

    /**
     * Formats eventStart as short month and year; for example, day 05, month 03 at 14:30 gives
     * "Mar" followed by the year. Month names follow the device's default locale.
     */
    public String getYearMonthName() {
        // Each call creates new formatter instances, so no SimpleDateFormat is shared between
        // calls or threads. Its default lenient mode lets out-of-range values roll over, so day 32
        // of month 01 parses as day 1 of month 02 rather than failing.
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        DateFormat outputFormat = new SimpleDateFormat("MMM yyyy");
        Date date = null;
        String str = "";
        try {
            // A null eventStart, or text that does not begin with the pattern, makes parse throw;
            // the catch below turns that into "-".
            date = inputFormat.parse(eventStart);
            str = outputFormat.format(date);
        } catch (Exception e) {
            // Because the catch is on Exception, every failure lands here, including
            // NullPointerException; the stack trace goes to standard error and the caller sees
            // only "-".
            str = "-";
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Returns one part of eventStart chosen by date_type, compared ignoring case: "date" gives the
     * two-digit day, "month" the short month name and "time" the 12-hour clock time. For day 05,
     * month 03 at 14:30 these give "05", "Mar" and "02:30".
     */
    public String getDateMonthName(String date_type) {
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        DateFormat outputFormat = null;
        Date date = null;
        String str = "";
        try {
            date = inputFormat.parse(eventStart);

            // A null date_type throws here after parsing has already succeeded, and the method
            // returns "-".
            if(date_type.equalsIgnoreCase("date")){
                outputFormat = new SimpleDateFormat("dd");
            }else  if(date_type.equalsIgnoreCase("month")){
                outputFormat = new SimpleDateFormat("MMM");
            }else  if(date_type.equalsIgnoreCase("time")){
                // hh is the 12-hour clock with no AM/PM marker, so both 14:30 and 02:30 give
                // "02:30".
                outputFormat = new SimpleDateFormat("hh:mm");
            }
            // If date_type matched none of the three words, outputFormat is still null, this call
            // throws NullPointerException and the method returns "-".
            str = outputFormat.format(date);
        } catch (Exception e) {
            str = "-";
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Makes the same selection as getDateMonthName but applies it to eventEnd, and "month" gives
     * the full month name: day 05, month 03 at 14:30 yields "05", "March" and "02:30".
     */
    public String getEndDateMonthName(String date_type) {
        // This pattern is separate from the one in getDateMonthName, so changing one helper's
        // input pattern leaves the other unchanged.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateFormat outputFormat = null;
        Date date = null;
        String str = "";
        try {
            date = inputFormat.parse(eventEnd);

            if(date_type.equalsIgnoreCase("date")){
                outputFormat = new SimpleDateFormat("dd");
            }else  if(date_type.equalsIgnoreCase("month")){
                outputFormat = new SimpleDateFormat("MMMM");
            }else  if(date_type.equalsIgnoreCase("time")){
                outputFormat = new SimpleDateFormat("hh:mm");
            }
            // As in getDateMonthName, an unmatched or null date_type leads to "-" through the
            // catch.
            str = outputFormat.format(date);
        } catch (Exception e) {
            str = "-";
            e.printStackTrace();
        }

        return str;
    }

    public String getEventTicketStatus() {
        return eventTicketStatus;
    }

    public void setEventTicketStatus(String eventTicketStatus) {
        this.eventTicketStatus = eventTicketStatus;
    }

    public List<Integer> getEventTicketId() {
        return eventTicketId;
    }

    public void setEventTicketId(List<Integer> eventTicketId) {
        this.eventTicketId = eventTicketId;
    }

    public List<EventTicketModel> getEventTicket() {
        return eventTicket;
    }

    public void setEventTicket(List<EventTicketModel> eventTicket) {
        this.eventTicket = eventTicket;
    }
}
