/*
 * Holds the home tab's AB test answers, with one experiment's variable in each GameStatusBean.
 */
package cn.ellarex.bean;

/**
 * AB test answers of the home tab.
 */
public class TabAbTestBean {

    /**
     * The variable of one experiment: {experiment_variable:"open"} shows its entry.
     */
    public static class GameStatusBean {
        /**
         * The snake-case name has to match the answer's key for a field-based parser to fill it.
         * The value is null until it is filled.
         */
        private String experiment_variable;

        public String getExperiment_variable() {
            return experiment_variable;
        }
    }
}
