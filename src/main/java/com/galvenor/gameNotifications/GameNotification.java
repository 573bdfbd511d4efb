/*
 * Immutable holder for one notification's id, title, message and icon name;
 * GameNotificationsManager fills it for the reminder with an empty icon name, and the getters
 * return the values unchanged.
 */
package com.galvenor.gameNotifications;

public class GameNotification
{
	private final int _gameNotificationId;
	private final String _gameNotificationTitle;
	private final String _gameNotificationMessage;
	private final String _gameNotificationIconName;

	/**
	 * Arguments are stored unchecked, nulls included.
	 */
	public GameNotification(int id, String title, String message, String iconName)
	{
		_gameNotificationId = id;
		_gameNotificationTitle = title;
		_gameNotificationMessage = message;
		_gameNotificationIconName = iconName;
	}

	public int get_gameNotificationId()
	{
		return _gameNotificationId;
	}

	public String get_gameNotificationTitle()
	{
		return _gameNotificationTitle;
	}

	public String get_gameNotificationMessage()
	{
		return _gameNotificationMessage;
	}

	public String get_gameNotificationIconName()
	{
		return _gameNotificationIconName;
	}
}
