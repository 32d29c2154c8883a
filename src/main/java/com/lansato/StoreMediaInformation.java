package com.lansato;

import java.util.ArrayList;

/**
 * Static lists of media names added during one workflow. ThirdTab deletes the listed files and
 * rows when leaving an old record, then empties the lists.
 */
public class StoreMediaInformation {

	public static String camera;

	public static String drawing;

	public static String note;

	public static String recording;

	/**
	 * ArrayList used to store camera record during workflow for further
	 * assignment purpose
	 */
	public static ArrayList cameraRecordList = new ArrayList();

	/**
	 * ArrayList used to store audio record during workflow for further
	 * assignment purpose
	 */
	public static ArrayList recordingRecordList = new ArrayList();

	/**
	 * ArrayList used to store notepads during workflow for further assignment
	 * purpose
	 */
	public static ArrayList noteRecordList = new ArrayList();

	/**
	 * ArrayList used to store drawings during workflow for further assignment
	 * purpose
	 */
	public static ArrayList drawingRecordList = new ArrayList();

	/**
	 * Appends rather than replaces. Adding the same value twice keeps two entries.
	 */
	public static void setCamera(String c) {
		cameraRecordList.add(c);
	}

	public static void setRecording(String r) {
		recordingRecordList.add(r);
	}

	public static void setNote(String n) {
		noteRecordList.add(n);
	}

	public static void setDrawing(String d) {
		drawingRecordList.add(d);
	}

	/**
	 * retrieving image path from arraylist
	 * 
	 * @return
	 */
	public static ArrayList getCameraRecordList() {
		return cameraRecordList;
	}

	/**
	 * retrieving recording path from arraylist
	 * 
	 * @return
	 */
	public static ArrayList getRecordingRecordList() {
		return recordingRecordList;
	}

	/**
	 * retrieving notes path from arraylist
	 * 
	 * @return
	 */
	public static ArrayList getNoteRecordList() {
		return noteRecordList;
	}

	/**
	 * retrieving drawing path from arraylist
	 * 
	 * @return
	 */
	public static ArrayList getDrawingRecordList() {
		return drawingRecordList;
	}

	/**
	 * Empties the four lists in place. The getters hand out these same objects, so lists already
	 * held by callers become empty too.
	 */
	public static void setAllMediaList() {
		cameraRecordList.clear();
		recordingRecordList.clear();
		noteRecordList.clear();
		drawingRecordList.clear();
	}

}
