package cn.brisafen.adadapter_controller.information;

/**
 * The template settings of a third-party feed ad; none are used yet.
 */
public class TtTempleteAdConfig {
}
