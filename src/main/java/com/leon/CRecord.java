/*
 * Saves and loads one reading record per book name and record number as a private app file, and
 * hands the open stream to ContentShow, which reads or writes the record's fields. Both calls use
 * the shared name and context, so setRecordName and initRecord must run first.
 */
package com.leon;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import android.content.Context;

// 记录类：按书名和记录号把阅读记录存入应用私有存储
public class CRecord
{
	private static String m_recordName = "";
	private static Context m_context;

	public static void setRecordName(String name)
	{
		m_recordName = name;
	}

	public static void initRecord()
	{
		// The context comes from EBookActivity's instance, so this only works once that activity
		// exists.
		m_context = EBookActivity.m_instance;
	}

	private static String getFileName(int id)
	{
		// For example, the name 灯下小记 and id 1 give the file 灯下小记_1, which KeyJobsTest checks.
		return m_recordName + "_" + id;
	}

	// 没有记录时保留默认值
	public static void loadRecord(int id)
	{
		try
		{
			DataInputStream dis = new DataInputStream(m_context.openFileInput(getFileName(id)));
			ContentShow.loadRecord(dis);
			dis.close();
		}
		catch (IOException e)
		{
			Tools.print("no record: " + getFileName(id));
		}
	}

	public static void saveRecord(int id)
	{
		try
		{
			DataOutputStream dos = new DataOutputStream(m_context.openFileOutput(getFileName(id), Context.MODE_PRIVATE));
			ContentShow.saveRecord(dos);
			dos.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
