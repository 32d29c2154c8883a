package com.zennonex.BikeAccidentAttorneys;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * Stands in for the device's media store: a row for each file that is scanned (as Android does
 * with a camera's file output) or recorded, with its path in the _data column.
 */
public class MediaStoreProvider extends ContentProvider
{
	static final ArrayList<String> files = new ArrayList<String>();

	static Uri add(String path)
	{
		files.add(path);
		return ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), files.size() - 1);
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras)
	{
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, add(arg));
		return out;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
		cursor.addRow(new Object[] { files.get((int) ContentUris.parseId(uri)) });
		return cursor;
	}

	@Override
	public boolean onCreate()
	{
		files.clear();
		return true;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
