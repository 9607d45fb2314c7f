/*
 * Event object that carries a tab name, which can be replaced through its setter after
 * construction.
 */
package cn.briroren.support.event;

public class ChangeTabEvent {

    private String tabName;

    public ChangeTabEvent(String tabName) {
        this.tabName = tabName;
    }

    public void setTabName(String tabName){
        this.tabName = tabName;
    }

    public String getTabName(){
        return tabName;
    }
}
