/*
 * Single point of access to the default Realm for tracks, playlists and symptom scores. The first
 * call to any with() overload builds the shared instance, which opens the default Realm once.
 * Every later call returns that same object, whatever its argument. Queries return live
 * RealmResults or managed objects. Only clearAll, removePlaylist and InsertSymptomeScore open
 * their own write transactions, so the other insert methods need the caller to have one open.
 */
package com.lormetor.meditation.Realm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.lormetor.meditation.Model.Realm.PlayListModel;
import com.lormetor.meditation.Model.Realm.TrackModel;
import com.lormetor.meditation.Model.Realm.symptomScoreModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class RealmController {

    /**
     * Set by the first with() call and never replaced, so getInstance returns null until some
     * with() has run.
     */
    private static RealmController instance;
    /**
     * Realm instances are tied to the thread that opened them, so this controller should only be
     * used on the thread where it was first built.
     */
    private final Realm realm;

    /**
     * The Application argument is unused. This constructor does the same as the no-argument one.
     */
    public RealmController(Application application) {
        this.realm = Realm.getDefaultInstance();
    }

    public static RealmController with(Fragment fragment) {

        if (instance == null)
            instance = new RealmController(fragment.getActivity().getApplication());

        return instance;
    }

    public static RealmController with(Activity activity) {

        if (instance == null)
            instance = new RealmController(activity.getApplication());

        return instance;
    }

    public static RealmController with(Application application) {

        if (instance == null)
            instance = new RealmController(application);

        return instance;
    }

    /**
     * Ignores the context and builds through the no-argument constructor.
     */
    public static RealmController with(Context context) {

        if (instance == null)
            instance = new RealmController();

        return instance;
    }
    public RealmController(){
        this.realm = Realm.getDefaultInstance();
    }

    public static RealmController getInstance() {

        return instance;
    }

    public Realm getRealm() {

        return realm;
    }

    //refresh the realm to see changes made on other threads
    public void refresh() {

        realm.refresh();
    }

    //clears all stored tracks
    public void clearAll() {

        // Removes only TrackModel rows. Playlists and symptom scores stay.
        realm.beginTransaction();
        realm.clear(TrackModel.class);
        realm.commitTransaction();
    }

    public RealmResults<TrackModel> getTracks() {

        return realm.where(TrackModel.class).findAll();
    }

    public TrackModel getTrack(int trackid) {

        return realm.where(TrackModel.class).equalTo("id", trackid).findFirst();
    }
    /**
     * Begins no transaction, so the caller must already be inside one. Any failure is silently
     * discarded, including a duplicate primary key.
     */
    public void InsertTrack(TrackModel trackModel)
    {
        try {
            realm.copyToRealm(trackModel);
        } catch (Exception e) {
            //do nothing
        }
    }
    /**
     * Replaces the stored row that has the same primary key, instead of failing on it.
     */
    public void InsertOrupdateTrack(TrackModel trackModel)
    {
        try {
            realm.copyToRealmOrUpdate(trackModel);
        } catch (Exception e) {
            //do nothing
        }
    }
    /**
     * Next id is the current maximum plus one: with stored ids 1, 2 and 5 it returns 6, and with
     * no playlists max returns null, giving 1.
     */
    public int getAutoInceamentPlaylist(){
        Number currentIdNum = realm.where(PlayListModel.class).max("id");
        int nextId;
        if (currentIdNum == null) {
            nextId = 1;
        } else {
            nextId = currentIdNum.intValue() + 1;
        }
        return nextId;
    }
    public void InsertPlayList(PlayListModel createPlayList) {
        try {

            realm.copyToRealm(createPlayList);
        }catch (Exception e){

        }
    }
    public void InsertOrupdatePlayList(PlayListModel createPlayList) {
        try {

            realm.copyToRealmOrUpdate(createPlayList);
        }catch (Exception e){

        }
    }
    public RealmResults<PlayListModel> getPlayList() {
        return realm.where(PlayListModel.class).findAll();
    }

    /**
     * Finds and deletes the playlist within a single transaction.
     */
    public void removePlaylist(int PlayListId) {
        realm.beginTransaction();
        PlayListModel selectedPlayList = realm.where(PlayListModel.class)
                .equalTo("id", PlayListId).findFirst();
        selectedPlayList.removeFromRealm();
        realm.commitTransaction();
    }

    public PlayListModel getPlayList(int PlayListId) {

        return realm.where(PlayListModel.class).equalTo("id", PlayListId).findFirst();
    }

    /**
     * Uses the same max-plus-one scheme as playlists, applied to symptom score ids.
     */
    public int getAutoInceamentSymptomTracker(){

        Number currentIdNum = realm.where(symptomScoreModel.class).max("id");
        int nextId;
        if (currentIdNum == null) {
            nextId = 1;
        } else {
            nextId = currentIdNum.intValue() + 1;
        }
        return nextId;
    }
    /**
     * Unlike the other inserts, this opens its own transaction, so calling it inside an open one
     * is not possible. A failed copy is only printed, and the commit still runs.
     */
    public void InsertSymptomeScore(symptomScoreModel symptomScoreModel) {
        realm.beginTransaction();
        try {
            realm.copyToRealm(symptomScoreModel);
        }catch (Exception e){
            e.printStackTrace();
        }
        realm.commitTransaction();
    }

    /**
     * Returns the first record flagged initial, or null if none exists.
     */
    public symptomScoreModel getInitialScore() {
        return realm.where(symptomScoreModel.class).equalTo("isinitial", true).findFirst();
    }
    public RealmResults<symptomScoreModel> getBeforeMeditationScore() {
      return   realm.where(symptomScoreModel.class).equalTo("isbefore", true).findAll();

    }
    public RealmResults<symptomScoreModel> getafterMeditationScore() {
      return   realm.where(symptomScoreModel.class).equalTo("isafter", true).findAll();


    }

    public RealmResults<symptomScoreModel> getScore() {
        return realm.where(symptomScoreModel.class).findAll();
    }

    public RealmResults<symptomScoreModel> getRecentScore() {
        // Since ids grow by one per insert, descending id order puts the most recently added
        // record first.
        return realm.where(symptomScoreModel.class).findAllSorted("id", Sort.DESCENDING);
    }


}
