/*
 * Keeps one shared cache of entry groups and decides when a cleanup refresh should run. The groups
 * list and the refCounts table are static, so every instance and caller works on the same data,
 * and getGroups hands out that live list. removeMissingFiles prunes entries whose keys no longer
 * exist as files, then drops emptied groups along with their refCounts key. shouldUpdate combines
 * the counter with hasGroups and two time checks, one of 5 minutes and one of 10 minutes, all made
 * through CleanManager.isCleanExpired under a single tag.
 */
package com.velteria.yqingliz.cache;

import android.content.Context;

import com.velteria.yqingliz.clean.command.ProcessCleaner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class CleanupManager {

	/**
	 * Evaluates to "CleanupManagerFCleanUpdateTask"; both time checks pass this same tag, so they
	 * read one shared expiry record and differ only in window length.
	 */
	private static final String tag = CleanupManager.class.getSimpleName() + "FCleanUpdateTask";
	
	private final Context context;

	private static CleanupManager instance = null;
	/**
	 * Static, so it outlives any instance and is shared by all callers; getGroups returns this
	 * exact object, and changes made through it land here.
	 */
	private static List<EntryGroup> groups = new ArrayList<EntryGroup>();
	/**
	 * Counts keyed by group key; removeMissingFiles removes a key once its group has no entries
	 * left, keeping this table in step with groups.
	 */
	private static Hashtable<String, Integer> refCounts = new Hashtable<String, Integer>();
	/**
	 * Read by shouldUpdate, where a value of exactly 1 forces an update whatever the groups or
	 * timers say.
	 */
	private int counter = 0;

	private long lastSavedSize = 0L;

	private CleanupManager(Context context) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		this.context = context;
	}

	/**
	 * Only the first call builds the instance with its context; later calls return that same
	 * instance and ignore the context they pass.
	 */
	public static CleanupManager getInstance(Context context) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		if (instance == null) {
			instance = new CleanupManager(context);
		}
		return instance;
	}

	/**
	 * Walks every group except the one keyed ProcessCleaner.TAG and removes each entry whose key
	 * names a file that no longer exists, then drops groups left empty.
	 */
	public static void removeMissingFiles() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		// Both loops run from the last index down, so removing an element never shifts one not yet
		// visited; with entries at 0 to 3, removing 2 leaves 0 and 1 where they were.
		for (int i = groups.size() - 1; i >= 0; i--) {
			EntryGroup group = groups.get(i);
			// This group is left whole: none of its entries are checked and it is never removed,
			// even when empty.
			if (group.getKey().equals(ProcessCleaner.TAG)) {
				continue;
			}
			for (int j = group.size() - 1; j >= 0; j--) {
				String name = group.getEntry(j).getKey();
				// Keys are treated as file paths, except the literal "key_system_cache", which is
				// always kept because it has no file behind it.
				if (!name.equals("key_system_cache") && !new File(name).exists()) {
					group.removeEntry(j);
				}
			}
			// An emptied group leaves both structures: its refCounts key first, then its slot in
			// groups by index i, which is still valid because of the backward walk.
			if (group.size() == 0) {
				refCounts.remove(group.getKey());
				groups.remove(i);
			}
		}
	}

	/**
	 * Returns the live static list rather than a copy.
	 */
	public static List<EntryGroup> getGroups() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		return groups;
	}

	/**
	 * Asks CleanManager.isCleanExpired whether the 600,000 ms window (10 minutes) recorded under
	 * tag has passed.
	 */
	private boolean isLongCheckDue() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		return (CleanManager.isCleanExpired(getContext(), tag, 10 * 60 * 1000L));
	}

	/**
	 * Same check as isLongCheckDue, but with a 300,000 ms window (5 minutes).
	 */
	private boolean isShortCheckDue() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		return (CleanManager.isCleanExpired(getContext(), tag, 5 * 60 * 1000L));
	}

	public void setLastSavedSize(long lastSavedSize) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		this.lastSavedSize = lastSavedSize;
	}

	public int getCounter() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		return counter;
	}

	public Context getContext() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		return context;
	}

	public long getLastSavedSize() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		return lastSavedSize;
	}

	/**
	 * True when at least one group is held; this picks which time window shouldUpdate uses.
	 */
	public boolean hasGroups() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		return (getGroups() != null && getGroups().size() > 0);
	}

	/**
	 * Returns true on the first counted attempt, or while the window that fits the current state
	 * has not yet expired. With groups present, the 5-minute window applies; with none, the
	 * 10-minute window. For example, with counter 3, two groups, and the 5-minute window still
	 * open, needsShortCheck is true and the result is true. With no groups and the 10-minute
	 * window expired, the result is false.
	 */
	public boolean shouldUpdate() {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {
		}
		try {
			if (reader == null) {
				reader = new BufferedReader(new FileReader("op.txt"));
			}
			String line;
			if (reader != null) {
				while ((line = reader.readLine()) != null) {
					String[] letters = line.split("[ ]+");

					if (letters.length >= 1) {
						break;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			try {reader.close();} catch (Exception e) {}
		}
		boolean isFirstAttempt = getCounter() == 1;
		// hasGroups is tested in both lines, so exactly one of the two windows can give true for a
		// given group state.
		boolean needsShortCheck = hasGroups() && !isShortCheckDue();
		boolean needsLongCheck = !hasGroups() && !isLongCheckDue();
		return (isFirstAttempt || needsShortCheck || needsLongCheck);
	}

}
