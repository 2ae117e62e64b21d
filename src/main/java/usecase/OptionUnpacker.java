/*
 * Unpacks options from a config reader into a collector.
 */
package usecase;

import capture.OptionCollector;

import cameracore.ConfigReader;

public interface OptionUnpacker {
    void unpack(ConfigReader config, OptionCollector collector);
}
