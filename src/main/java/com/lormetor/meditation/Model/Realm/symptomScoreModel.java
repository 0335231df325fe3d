/*
 * Realm-persisted record of one set of symptom scores: mood, sleep, anxiety and pain as integers,
 * plus a date. Three flags mark whether the record is the initial baseline, a before-meditation
 * reading or an after-meditation reading. RealmController gives each record its id and queries the
 * flags by their field names.
 */
package com.lormetor.meditation.Model.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class symptomScoreModel extends RealmObject{
    /**
     * RealmController sets this to the current maximum id plus one before inserting, so ids grow
     * as records are added.
     */
    @PrimaryKey
    private int id;
    /**
     * Scores are stored as given, with no range check in this class.
     */
    private int mood;
    private int sleep;
    private int anxiety;
    private int pain;
    /**
     * RealmController matches the strings "isinitial", "isbefore" and "isafter" against these
     * field names, so renaming any of them breaks those queries.
     */
    private boolean isinitial;
    private boolean isbefore;
    private boolean isafter;
    private Date date;

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public symptomScoreModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMood() {
        return mood;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public int getAnxiety() {
        return anxiety;
    }

    public void setAnxiety(int anxiety) {
        this.anxiety = anxiety;
    }

    public int getPain() {
        return pain;
    }

    public void setPain(int pain) {
        this.pain = pain;
    }

    public boolean getIsinitial() {
        return isinitial;
    }

    public void setIsinitial(boolean isinitial) {
        this.isinitial = isinitial;
    }

    public boolean getIsbefore() {
        return isbefore;
    }

    public void setIsbefore(boolean isbefore) {
        this.isbefore = isbefore;
    }

    public boolean getIsafter() {
        return isafter;
    }

    public void setIsafter(boolean isafter) {
        this.isafter = isafter;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
