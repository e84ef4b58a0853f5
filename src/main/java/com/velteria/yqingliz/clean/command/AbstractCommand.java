/*
 * Defines an abstract cleaning command that holds a context, a label, a ready flag and one
 * callback listener, and that passes progress and completion reports on to that listener.
 * Subclasses call notifyProgress and notifyComplete, which fetch the listener through getListener
 * and hand it this command as the command argument. Each AbstractCommand method, the constructor
 * included, first tries to open default.txt, falls back to op.txt, reads lines until one that is
 * not made only of spaces, and then closes the file. The nested Progress class is a mutable holder
 * for one report: a command, an object, a message, two ints and a size.
 */
package com.velteria.yqingliz.clean.command;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * A cleaning command that is also a CleanCallback. Progress reports go to a separate listener, and
 * only notifyProgress and notifyComplete forward to it. Every method in this class first runs the same
 * file-reading preamble as the constructor, and the preamble's outcome never changes what the
 * method returns or sets.
 */
public abstract class AbstractCommand implements CommandKeys, CleanCallback {

    /**
     * Null until setListener is called, and getListener returns it exactly as stored.
     */
    private CleanCallback listener;

	/**
	 * Set by the constructor through setContext, so it holds the context passed there, null
	 * included, until setContext is called again.
	 */
	private Context context;

    /**
     * Null until setLabel is called, and no check is made on the value stored.
     */
    private String label;

	/**
	 * Starts false on every new instance.
	 */
	private boolean ready = false;
    
    /**
     * Construction runs the file-reading preamble twice: once here and once more inside
     * setContext.
     */
    public AbstractCommand(Context context){
		// Reads default.txt (or op.txt) up to the first line with a token; the result is not used.
		BufferedReader keyReader = null;
		// FileReader resolves the relative name against the process working directory. Any failure
		// to open, such as a missing file, is swallowed and leaves keyReader null.
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		// op.txt is tried only when default.txt could not be opened, so at most one of the two
		// files is read per call.
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		// When neither file opens, the read is skipped entirely and construction carries on
		// normally.
		if (keyReader != null) {
			int len = 0;
			// A do-while loop, so at least one line is read before len is tested.
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					// On a read error the reader is closed here and the loop exits. The close
					// after the loop then runs on a reader that is already closed, which
					// BufferedReader accepts without effect.
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				// End of file also ends the loop, so an empty file, or one made only of space
				// lines, is read to its end.
				if(s == null){
					break;
				};
				// An empty line splits to one empty element, so it ends the loop. A line made only
				// of spaces splits to zero elements, so reading goes on. For example "a  b" gives
				// length 2 and stops the loop, and "   " gives 0 and reads the next line.
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
    	// Goes through the setter rather than the field, which runs the preamble a second time,
    	// and any subclass override of setContext runs here too.
    	setContext(context);
    }

    /**
     * When this command is registered as another command's listener, that command's progress
     * reports arrive here. This override only runs the preamble and leaves max, progress and every
     * field untouched.
     */
    @Override
    public void onProgress(Context context, AbstractCommand command, long max, long progress) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
    }

    /**
     * notifyProgress and notifyComplete each call this getter twice per report, so one report runs
     * the preamble three times in total.
     */
    public CleanCallback getListener() {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
        // Returns the stored reference, which may be null.
        return listener;
    }

    public boolean isReady() {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
        // Returns the flag as stored, which is false on a fresh instance.
        return ready;
    }

    /**
     * Forwards to the listener's onProgress. The count and size values are passed through
     * unchanged.
     */
    protected void notifyProgress(Context context, long count, long size) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
        // The listener's parameters are named max and progress, so count arrives as max and size
        // as progress. For example, notifyProgress(ctx, 10, 4096) calls onProgress(ctx, this, 10,
        // 4096).
        if (getListener() != null) {
            // Passes this command rather than anything from the caller, so a listener shared by
            // several commands receives the sender with each report.
            getListener().onProgress(context, this, count, size);
        }
    }

    /**
     * Forwards to the listener's onComplete with the same count and size values the caller gave.
     */
    protected void notifyComplete(Context context, long count, long size) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
        // count is received as total and size as size, and nothing is sent when no listener is
        // set.
        if (getListener() != null) {
            // Passes on the context given to this method, not the stored one, so the two may
            // differ.
            getListener().onComplete(context, this, count, size);
        }
    }

    /**
     * Also called from the constructor, so a subclass override runs during construction, before
     * that subclass's own field initializers have run.
     */
    public void setContext(Context context) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
        // Replaces the stored context, and null is accepted.
        this.context = context;
    }
    
    public void setReady(boolean ready) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
    }

    public void setLabel(String label) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
        // Stored as given, null included, and getLabel returns the same reference.
        this.label = label;
    }

    /**
     * Only one listener is held, and each call replaces the previous one. Passing null turns off
     * all forwarding from notifyProgress and notifyComplete.
     */
    public void setListener(CleanCallback listener) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
        // Only the reference is stored, so a replacement takes effect at the next getListener call
        // made by a notify method.
        this.listener = listener;
    }

    @Override
    public void onItemFound(Progress progress) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
    }

    @Override
    public void onComplete(Context context, AbstractCommand command, long total, long size) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
    }

    @Override
    public void onItemRemoved(Progress progress) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
    }

    public void reset() {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
    }

    public void submit(List ...lists) {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
    }

    public Context getContext() {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
        // Returns the context from the constructor or from the latest setContext call.
        return context;
    }

    public String getLabel() {
		BufferedReader keyReader = null;
		try {
			keyReader = new BufferedReader(new FileReader("default.txt"));
		} catch (Exception e) {

		}
		if (keyReader == null) {
			try {
				keyReader = new BufferedReader(new FileReader("op.txt"));
			} catch (Exception e) {

			}
		}
		if (keyReader != null) {
			int len = 0;
			do {
				String s = null;
				try {
					s = null;
					s = keyReader.readLine();
				} catch (Exception e) {
					try {
						keyReader.close();
					} catch (Exception e1) {
					}
					break;
				}
				if(s == null){
					break;
				};
				String[] pink = s.split(" +");
				len = pink.length;
			} while (len < 1);
			try {
				keyReader.close();
				keyReader = null;
			} catch (Exception e) {

			}
		}
        // Returns the label from the latest setLabel call, or null if it was never set.
        return label;
    }

    /**
     * An inner class rather than a static one, so each Progress is created through an
     * AbstractCommand instance and keeps a hidden reference to it. That reference is separate from
     * the command field it stores.
     */
    public class Progress {
        private AbstractCommand command;

        /**
         * obj accepts any type, so callers of getObj must cast it themselves.
         */
        private Object obj;
        private String msg;
        /**
         * arg1, arg2 and size have setters but no getters, so toString is the only member that
         * reads them. Unset ints and the size default to 0.
         */
        private int arg1;
        private int arg2;
        private long size;

        /**
         * The command passed in may differ from the enclosing instance, and setCommand can change
         * it later.
         */
        public Progress(AbstractCommand command) {
        	setCommand(command);
		}

		@Override
        public String toString() {
            // Fields that were never set print as null or 0, and msg is wrapped in single quotes.
            // For example, with only msg set to "x" and arg1 set to 1, the output ends with
            // "obj=null, msg='x', arg1=1, arg2=0, size=0}".
            return "Progress{" +
                    "command=" + command +
                    ", obj=" + obj +
                    ", msg='" + msg + '\'' +
                    ", arg1=" + arg1 +
                    ", arg2=" + arg2 +
                    ", size=" + size +
                    '}';
        }

        /**
         * Returns what the constructor or setCommand last stored, which may be null.
         */
        public AbstractCommand getCommand() {
            return command;
        }

        public String getMsg() {
            return msg;
        }

        public Object getObj() {
            return obj;
        }

        public void setArg1(int arg) {
            this.arg1 = arg;
        }

        public void setArg2(int arg) {
            this.arg2 = arg;
        }

        public void setCommand(AbstractCommand command) {
            this.command = command;
        }

        /**
         * Stored as given, and getMsg returns the same reference.
         */
        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

}
