/*
 * Serializable record of one launcher app: its package name, display label and a selected flag.
 * The picker toggles the flag, and the bubble view reads it to show its check mark. The public
 * name field is separate from the label, and the activity that builds these records never sets it.
 */
package com.brinedor.locker.notification.reminder;

import java.io.Serializable;

public class LauncherAppInfo implements Serializable{

		private static final long serialVersionUID = 5588461906751756275L;
		public String name;

		
		private String packageName;  
        
	    private String label;  
	    private boolean selected;  
	      
	    public void setLabel(String label) {  
	        this.label = label;  
	    }  
	  
	  
	    public String getLabel() {  
	        return label;  
	    }  
	  
	  
	    public boolean isSelected() {  
	        return selected;  
	    }  
	  
	  
	    public void setSelected(boolean selected) {  
	        this.selected = selected;  
	    }  
	  

		public String getPackageName() {
			return packageName;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

	  
 }
