/*
 * A TimerTask whose runs happen on the Timer's own thread, so each tick is handed to the service's
 * handler to be processed on that handler's looper instead.
 */
package com.brinedor.applock;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时向服务的handler发送 what = 1 的消息
 */
class ServiceTickTask extends TimerTask
{
	ServiceTickTask(AppLockService service)
	{
		this.service = service;
	}

	@Override
	public void run()
	{
		Message message = new Message();
		message.what = 1;
		service.handler.sendMessage(message);
	}

	final AppLockService service;
}
