/*
 * Holds one titled group of list items, and maps a flat list position to a group index and an
 * offset inside that group.
 */
package app.ui;

import java.util.ArrayList;

public class AppCategory {
	
   String title ="";
   ArrayList items = new ArrayList();
	
	public AppCategory(String title ) {
		this.title = title;
		}
		
		
	   	/**
	   	 * Subtracts each section's size until the position fits. With sizes 3 and 2, position 4
	   	 * becomes 1 in section 1. Empty sections are skipped, and a position at or past the total,
	   	 * or an empty list, makes sections.get throw.
	   	 */
	   	public static ItemPosition locate(ArrayList sections , int position) {
	   	   ItemPosition p =new ItemPosition(); 
	   	   int currentSection = 0;
           int currentPosition = position;

           while(currentPosition >= ((AppCategory)(sections.get(currentSection))).getItems().size()) {
               currentPosition -= ((AppCategory)(sections.get(currentSection))).getItems().size();
               currentSection++;
           	}

           p.offset = currentPosition;
           p.sectionIndex = currentSection;
           return p;
	    }
	
	
    public ArrayList getItems() {
        return this.items;
    }


    public String getTitle() {
        return this.title;
    }


    public void setItems(ArrayList items) {
        this.items = items;
    }

        
    
	
}
