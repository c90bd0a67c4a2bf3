/*
 * Runs a polling thread that queues Loader tasks and starts them one at a time in the order they
 * were added. Every 100 ms it drops finished loaders, then starts the head of the list if it is
 * still pending. The next loader can start only after the head finishes and is removed. add,
 * remove, stopThread and the loop's start step all lock this same monitor.
 */
package ixvalia.reznic.net.core;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

public class LoadManager extends Thread {
	private ArrayList<Loader> all = new ArrayList<Loader>();
	
	private boolean running = false;
	
	/**
	 * Skips a loader whose first request has the same image ID and request type as a queued one;
	 * only first requests are compared, so requests must already be set on newLoader.
	 */
	public synchronized void add(final Loader newLoader) {
		boolean add = true;
		for (Loader load : all) {
			if(load.getRequests()[0].getImageID() == newLoader.getRequests()[0].getImageID() &&
					 newLoader.requestType == load.requestType) {
				add = false;
				break;
			}
		}
		if(add) {
			all.add(newLoader);
		}
	}
	
	private synchronized void remove(){
		// Finished loaders are collected first and removed afterwards, because removing inside the
		// for-each would throw ConcurrentModificationException.
		ArrayList<Loader> del = new ArrayList<Loader>();
		for (Loader loader : all) {
			if(loader.getStatus() == AsyncTask.Status.FINISHED)
				{del.add(loader);}
		}
		if(!del.isEmpty()) {
			for (Loader loader : del) {
				all.remove(loader);
			}
		}
	}
	
	public void startThread() {
		Log.i("thread", "startThread yes");
		running = true;
		start();
	}
	
	@Override
	public void run() {
		while(running) {
			remove();
			synchronized (this) {
				if(!all.isEmpty()) {
					Loader activeTask = all.get(0);
					if(activeTask != null) {
						if(activeTask.getStatus() == AsyncTask.Status.PENDING) {
							activeTask.start();
						}
					}
				}
			}
			try {
				sleep(100);
			}
			catch (InterruptedException e) {}
		}
	}
	
	/**
	 * Clearing running ends the run loop at its next check; unfinished loaders are cancelled with
	 * interruption and the queue is emptied.
	 */
	public synchronized void stopThread() {
		running = false;
		for(Loader ld: all) {
			if(ld.getStatus() != AsyncTask.Status.FINISHED) {
				ld.cancel(true);
			}
		}
		all.clear();
	}
	
	public int getAllTaskCount() {
		return all.size();
	}
	
	public boolean hasActiveTasks() {
		return all.size() > 0;
	}
}
