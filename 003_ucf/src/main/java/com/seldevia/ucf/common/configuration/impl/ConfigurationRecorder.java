/*
 * Queues configuration edits as Command objects in call order and later applies them to an
 * IConfigurationService through playback. Each of the six recording methods builds a string
 * argument array, constructs a Command with one of the integer codes between Tracing before,
 * afterReturning and afterThrowing calls, and appends it to m_commands. playback walks that list
 * in order and switches on each command's code. For option commands it first looks up the named
 * configuration, then calls the matching service or configuration method, reporting every field
 * read and call to Tracing through join points built from the static parts set up in the static
 * initializer. Commands stay in the list after playback, and getCommands exposes a read-only view
 * of it.
 */
package com.seldevia.ucf.common.configuration.impl;

import com.seldevia.ucf.aspects.Tracing;
import com.seldevia.ucf.common.configuration.IConfiguration;
import com.seldevia.ucf.common.configuration.IConfigurationService;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Records configuration changes as commands and replays them against a configuration service.
 * Each command construction, field read and service call is reported to the Tracing aspect.
 */
public class ConfigurationRecorder {
    /**
     * Command codes stored in Command.m_type by the recording methods and matched by the switch in
     * playback. They must stay distinct, because a code shared by two constants would make the
     * switch fail to compile or send a command to the wrong branch.
     */
    static final int CREATE_CONFIGURATION = 1;
    static final int DELETE_CONFIGURATION = 2;
    static final int ADD_OPTION_VALUE = 3;
    static final int DELETE_OPTION_VALUE = 4;
    static final int DELETE_OPTION = 5;
    static final int SET_IS_OPTION_PERSISTENT = 6;

    /**
     * Starts with an empty list, so calling playback on a fresh recorder touches nothing on the
     * service.
     */
    public ConfigurationRecorder() {
        m_commands = new LinkedList();
    }

    /**
     * Records a one-element command whose args[0] is the configuration name; playback later passes
     * it to IConfigurationService.createConfiguration.
     */
    public void createConfiguration(String name) {
        // The array is built before the join point so that the very same array object is both
        // reported to Tracing and stored in the Command. A null name is kept as a null element and
        // is only seen by the service at playback.
        String[] args = new String[] {
            name
        };
        // The join point carries the command code CREATE_CONFIGURATION and the argument array that the Command will
        // hold.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, Conversions.intObject(CREATE_CONFIGURATION), args);
        // The construction is bracketed so Tracing sees the call before it runs, the new Command
        // on success, or the Throwable on failure. On failure the Throwable is rethrown after
        // being reported, so no command is added.
        Command command;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_0, point);
            command = new Command(CREATE_CONFIGURATION, args);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, ajc$tjp_0, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_0, point);
            throw e;
        }
        // Reached only when construction returned normally. The list order is the call order,
        // which is the order playback applies commands in.
        m_commands.add(command);
    }

    /**
     * Records a one-element command that playback sends to
     * IConfigurationService.deleteConfiguration with args[0] as the name.
     */
    public void deleteConfiguration(String name) {
        String[] args = new String[] {
            name
        };
        // Same bracketing as createConfiguration, but the join point is built from ajc$tjp_1 and
        // carries DELETE_CONFIGURATION, so Tracing can tell the two recordings apart.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, null, Conversions.intObject(DELETE_CONFIGURATION), args);
        Command command;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_1, point);
            command = new Command(DELETE_CONFIGURATION, args);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, ajc$tjp_1, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_1, point);
            throw e;
        }
        // Appended after the construction succeeded; a delete recorded after a create is also
        // replayed after it.
        m_commands.add(command);
    }

    /**
     * The argument order config, option, value is a contract with playback, which reads args[0],
     * args[1] and args[2] by position. Reordering this array would make playback look up the wrong
     * configuration or add the wrong value.
     */
    public void addOptionValue(String configName, String optionName, String value) {
        String[] args = new String[] {
            configName, optionName, value
        };
        // The join point pairs the boxed ADD_OPTION_VALUE code with the three-element array that
        // becomes the Command's arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, null, Conversions.intObject(ADD_OPTION_VALUE), args);
        Command command;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_2, point);
            command = new Command(ADD_OPTION_VALUE, args);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, ajc$tjp_2, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_2, point);
            throw e;
        }
        // Appended only after Tracing has seen the construction return.
        m_commands.add(command);
    }

    /**
     * Records a command with code DELETE_OPTION_VALUE and the arguments configuration, option, value.
     */
    public void deleteOptionValue(String configName, String optionName, String value) {
        // Uses the same three positions as addOptionValue, so the DELETE_OPTION_VALUE branch of
        // playback can read configuration, option and value by index.
        String[] args = new String[] {
            configName, optionName, value
        };
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, null, Conversions.intObject(DELETE_OPTION_VALUE), args);
        Command command;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_3, point);
            command = new Command(DELETE_OPTION_VALUE, args);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, ajc$tjp_3, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_3, point);
            throw e;
        }
        // A delete of a value that was added earlier stays after that add in the list, so replay
        // sees the same order.
        m_commands.add(command);
    }

    /**
     * Only two arguments are stored, and the DELETE_OPTION branch of playback reads only args[0]
     * and args[1].
     */
    public void deleteOption(String configName, String optionName) {
        String[] args = new String[] {
            configName, optionName
        };
        // Join point for the DELETE_OPTION construction, with the two-element array as its
        // argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, null, Conversions.intObject(DELETE_OPTION), args);
        Command command;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_4, point);
            command = new Command(DELETE_OPTION, args);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, ajc$tjp_4, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_4, point);
            throw e;
        }
        // Appended after the traced construction returns normally.
        m_commands.add(command);
    }

    /**
     * Records the flag as text in args[2], so all commands can share a String[] argument array.
     */
    public void setIsOptionPersistent(String configName, String optionName, boolean persistent) {
        // Boolean.toString yields "true" or "false". For example, persistent=true stores "true",
        // and playback turns it back into true through Boolean.valueOf.
        String[] args = new String[] {
            configName, optionName, Boolean.toString(persistent)
        };
        // The join point carries SET_IS_OPTION_PERSISTENT and the array holding the already
        // converted text, so Tracing sees "true" or "false", not a boolean.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, null, Conversions.intObject(SET_IS_OPTION_PERSISTENT), args);
        Command command;
        try {
            Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_5, point);
            command = new Command(SET_IS_OPTION_PERSISTENT, args);
            Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(command, ajc$tjp_5, point);
        } catch (Throwable e) {
            Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_5, point);
            throw e;
        }
        // Appended after the traced construction succeeds.
        m_commands.add(command);
    }

    /**
     * Applies every recorded command to configService in recording order without removing any, so
     * a second call repeats them all. A Throwable from any traced step propagates out after
     * Tracing reports it. Commands before it remain applied and the rest are not run.
     */
    public void playback(IConfigurationService configService) {
        // Uses a raw Iterator, so each element is cast back to Command. Only Command objects are
        // ever added by the recording methods.
        for (Iterator it = m_commands.iterator(); it.hasNext();) {
            Command command = (Command) it.next();
            // The join point for reading the code uses ajc$tjp_6 with no target and the command as
            // its only argument, so Tracing can see which command is being inspected.
            JoinPoint typePoint = Factory.makeJP(ajc$tjp_6, this, null, command);
            int type;
            try {
                Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_6, typePoint);
                // Reads the field directly rather than through getType. The read is still
                // bracketed, and afterReturning receives the code boxed by Conversions.intObject.
                type = command.m_type;
                Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.intObject(type), ajc$tjp_6, typePoint);
            } catch (Throwable e) {
                Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_6, typePoint);
                throw e;
            }
            // The code chooses the branch. For example, a command recorded by deleteOption has
            // type 5 and goes to the DELETE_OPTION branch, which reads two arguments.
            switch (type) {
            case CREATE_CONFIGURATION: {
                JoinPoint argsPoint = Factory.makeJP(ajc$tjp_7, this, null, command);
                String[] args;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_7, argsPoint);
                    // Each branch reads m_args under its own static part, so Tracing reports
                    // branch-specific join points even though the array is the same.
                    args = command.m_args;
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_7, argsPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_7, argsPoint);
                    throw e;
                }
                // Position 0 holds the name in both one-argument commands.
                String name = args[0];
                // Here the target is configService, unlike the argument reads, whose target is
                // null.
                JoinPoint createPoint = Factory.makeJP(ajc$tjp_8, this, configService, name);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_8, createPoint);
                    // The returned configuration is used only as the value reported to Tracing, so
                    // playback does not check whether the creation produced anything.
                    IConfiguration created = configService.createConfiguration(name);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(created, ajc$tjp_8, createPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_8, createPoint);
                    throw e;
                }
                break;
            }

            case DELETE_CONFIGURATION: {
                JoinPoint argsPoint = Factory.makeJP(ajc$tjp_9, this, null, command);
                String[] args;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_9, argsPoint);
                    // Same array read as in the create branch, but reported under ajc$tjp_9.
                    args = command.m_args;
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_9, argsPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_9, argsPoint);
                    throw e;
                }
                // Name for the delete, taken from the same position the recording method wrote it
                // to.
                String name = args[0];
                JoinPoint deletePoint = Factory.makeJP(ajc$tjp_10, this, configService, name);
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_10, deletePoint);
                    // As with creation, the returned configuration is only passed to Tracing and
                    // is not checked.
                    IConfiguration deleted = configService.deleteConfiguration(name);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(deleted, ajc$tjp_10, deletePoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_10, deletePoint);
                    throw e;
                }
                break;
            }

            case ADD_OPTION_VALUE: {
                JoinPoint argsPoint = Factory.makeJP(ajc$tjp_11, this, null, command);
                String[] args;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_11, argsPoint);
                    // First of three reads of the same array in this branch. Each read is reported
                    // separately, so Tracing sees up to three field accesses per option command.
                    args = command.m_args;
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_11, argsPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_11, argsPoint);
                    throw e;
                }
                // The configuration name picks which IConfiguration receives the option value.
                String configName = args[0];
                JoinPoint getPoint = Factory.makeJP(ajc$tjp_12, this, configService, configName);
                IConfiguration config;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_12, getPoint);
                    // Lookup result decides whether the rest of the branch runs.
                    config = configService.getConfiguration(configName);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(config, ajc$tjp_12, getPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_12, getPoint);
                    throw e;
                }
                // A missing configuration skips the command with no error and playback moves on.
                // For example, an addOptionValue recorded for a configuration that was deleted
                // earlier in the same list is dropped.
                if (config != null) {
                    JoinPoint optionPoint = Factory.makeJP(ajc$tjp_13, this, null, command);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_13, optionPoint);
                        // Re-reads the same array under ajc$tjp_13; args already held it, so only
                        // the extra Tracing report differs.
                        args = command.m_args;
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_13, optionPoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_13, optionPoint);
                        throw e;
                    }
                    // Option name is at position 1, as written by addOptionValue.
                    String optionName = args[1];
                    JoinPoint valuePoint = Factory.makeJP(ajc$tjp_14, this, null, command);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_14, valuePoint);
                        args = command.m_args;
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_14, valuePoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_14, valuePoint);
                        throw e;
                    }
                    // The value to add is at position 2.
                    String optionValue = args[2];
                    // The target is the looked-up configuration, and both strings are the join
                    // point arguments.
                    JoinPoint addPoint = Factory.makeJP(ajc$tjp_15, this, config, optionName, optionValue);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_15, addPoint);
                        // The boolean result is boxed for Tracing and otherwise ignored, so a
                        // refused add does not stop playback.
                        boolean added = config.addOptionValue(optionName, optionValue);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(added), ajc$tjp_15, addPoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_15, addPoint);
                        throw e;
                    }
                }
                break;
            }

            // Mirrors ADD_OPTION_VALUE in structure, using static parts ajc$tjp_16 to ajc$tjp_20
            // and ending in deleteOptionValue.
            case DELETE_OPTION_VALUE: {
                JoinPoint argsPoint = Factory.makeJP(ajc$tjp_16, this, null, command);
                String[] args;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_16, argsPoint);
                    args = command.m_args;
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_16, argsPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_16, argsPoint);
                    throw e;
                }
                String configName = args[0];
                JoinPoint getPoint = Factory.makeJP(ajc$tjp_17, this, configService, configName);
                IConfiguration config;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_17, getPoint);
                    // Lookup by args[0]; a null result skips the whole deletion.
                    config = configService.getConfiguration(configName);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(config, ajc$tjp_17, getPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_17, getPoint);
                    throw e;
                }
                // Without this check the later call on config would throw a NullPointerException
                // and end playback.
                if (config != null) {
                    JoinPoint optionPoint = Factory.makeJP(ajc$tjp_18, this, null, command);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_18, optionPoint);
                        args = command.m_args;
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_18, optionPoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_18, optionPoint);
                        throw e;
                    }
                    // Option name from position 1, read under ajc$tjp_18.
                    String optionName = args[1];
                    JoinPoint valuePoint = Factory.makeJP(ajc$tjp_19, this, null, command);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_19, valuePoint);
                        args = command.m_args;
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_19, valuePoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_19, valuePoint);
                        throw e;
                    }
                    // Value to remove from position 2, read under ajc$tjp_19.
                    String optionValue = args[2];
                    // The variable is named addPoint, but it is built from ajc$tjp_20, whose
                    // signature is deleteOptionValue, so Tracing reports the delete call.
                    JoinPoint addPoint = Factory.makeJP(ajc$tjp_20, this, config, optionName, optionValue);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_20, addPoint);
                        // The result is reported to Tracing only, so a value that was not present
                        // does not stop playback.
                        boolean deleted = config.deleteOptionValue(optionName, optionValue);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(deleted), ajc$tjp_20, addPoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_20, addPoint);
                        throw e;
                    }
                }
                break;
            }

            // Uses only two positions, so there is no value read in this branch.
            case DELETE_OPTION: {
                JoinPoint argsPoint = Factory.makeJP(ajc$tjp_21, this, null, command);
                String[] args;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_21, argsPoint);
                    args = command.m_args;
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_21, argsPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_21, argsPoint);
                    throw e;
                }
                String configName = args[0];
                JoinPoint getPoint = Factory.makeJP(ajc$tjp_22, this, configService, configName);
                IConfiguration config;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_22, getPoint);
                    // Lookup through the service, reported under ajc$tjp_22.
                    config = configService.getConfiguration(configName);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(config, ajc$tjp_22, getPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_22, getPoint);
                    throw e;
                }
                // A missing configuration skips the option delete silently.
                if (config != null) {
                    JoinPoint optionPoint = Factory.makeJP(ajc$tjp_23, this, null, command);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_23, optionPoint);
                        args = command.m_args;
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_23, optionPoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_23, optionPoint);
                        throw e;
                    }
                    // Option name at position 1 is the only argument passed to deleteOption.
                    String optionName = args[1];
                    JoinPoint deletePoint = Factory.makeJP(ajc$tjp_24, this, config, optionName);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_24, deletePoint);
                        // The boolean outcome goes only to Tracing.
                        boolean deleted = config.deleteOption(optionName);
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(Conversions.booleanObject(deleted), ajc$tjp_24, deletePoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_24, deletePoint);
                        throw e;
                    }
                }
                break;
            }

            // Rebuilds the boolean flag from its stored text before calling the configuration.
            case SET_IS_OPTION_PERSISTENT: {
                JoinPoint argsPoint = Factory.makeJP(ajc$tjp_25, this, null, command);
                String[] args;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_25, argsPoint);
                    args = command.m_args;
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_25, argsPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_25, argsPoint);
                    throw e;
                }
                String configName = args[0];
                JoinPoint getPoint = Factory.makeJP(ajc$tjp_26, this, configService, configName);
                IConfiguration config;
                try {
                    Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_26, getPoint);
                    // Lookup of the target configuration, reported under ajc$tjp_26.
                    config = configService.getConfiguration(configName);
                    Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(config, ajc$tjp_26, getPoint);
                } catch (Throwable e) {
                    Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_26, getPoint);
                    throw e;
                }
                // Skipped when the configuration is absent, like the other option branches.
                if (config != null) {
                    JoinPoint optionPoint = Factory.makeJP(ajc$tjp_27, this, null, command);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_27, optionPoint);
                        args = command.m_args;
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_27, optionPoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_27, optionPoint);
                        throw e;
                    }
                    // Option name read from position 1 under ajc$tjp_27.
                    String optionName = args[1];
                    JoinPoint valuePoint = Factory.makeJP(ajc$tjp_28, this, null, command);
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_28, valuePoint);
                        args = command.m_args;
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(args, ajc$tjp_28, valuePoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_28, valuePoint);
                        throw e;
                    }
                    // Boolean.valueOf returns true only for the text "true", ignoring case. Any
                    // other text, including null, gives false; "false" stored by
                    // setIsOptionPersistent therefore returns false.
                    boolean isPersistent = Boolean.valueOf(args[2]).booleanValue();
                    // The flag is boxed so it can be carried as a join point argument next to the
                    // option name.
                    JoinPoint setPoint = Factory.makeJP(ajc$tjp_29, this, config, optionName, Conversions.booleanObject(isPersistent));
                    try {
                        Tracing.aspectOf().ajc$before$com_seldevia_ucf_aspects_Tracing$1$8b9079b8(ajc$tjp_29, setPoint);
                        config.setIsOptionPersistent(optionName, isPersistent);
                        // setIsOptionPersistent returns nothing, so Tracing receives null as the
                        // return value.
                        Tracing.aspectOf().ajc$afterReturning$com_seldevia_ucf_aspects_Tracing$2$8b9079b8(null, ajc$tjp_29, setPoint);
                    } catch (Throwable e) {
                        Tracing.aspectOf().ajc$afterThrowing$com_seldevia_ucf_aspects_Tracing$3$8b9079b8(e, ajc$tjp_29, setPoint);
                        throw e;
                    }
                }
                break;
            }

            // The recording methods store only the six codes above, so this branch is for any
            // Command carrying another code. It ends playback with the commands before it already
            // applied.
            default:
                throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * The wrapper blocks add and remove but is a view, so commands recorded later appear in it
     * too. The Command objects and their argument arrays are the ones playback uses.
     */
    public List getCommands() {
        return Collections.unmodifiableList(m_commands);
    }

    /**
     * Immutable pair of a command code and its positional string arguments, built only by the
     * recording methods.
     */
    static class Command {
        /**
         * One of the six code constants of the outer class; playback reads it directly.
         */
        private int m_type;
        /**
         * Positional arguments: index 0 is a configuration name, 1 an option name, 2 a value or
         * flag text, depending on the code.
         */
        private String[] m_args;

        Command(int type, String[] args) {
            m_type = type;
            m_args = args;
        }

        /**
         * Package-level read access for code that walks the list returned by getCommands; playback
         * itself reads the field directly.
         */
        int getType() {
            return m_type;
        }

        /**
         * Returns the stored array itself, so changes to its elements would change what playback
         * sends to the service.
         */
        String[] getArgs() {
            return m_args;
        }
    }

    /**
     * Recorded commands in call order; set once in the constructor and only appended to.
     */
    private List m_commands;
    /**
     * Each ajc$tjp field describes one traced site and is paired with a runtime JoinPoint from
     * Factory.makeJP before the matching Tracing calls. They are assigned once in the static
     * initializer below.
     */
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_1;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_2;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_3;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_4;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_5;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_6;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_7;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_8;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_9;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_10;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_11;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_12;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_13;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_14;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_15;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_16;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_17;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_18;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_19;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_20;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_21;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_22;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_23;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_24;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_25;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_26;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_27;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_28;
    private static final org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_29;

    static  {
        // The Factory is given the source file name and this class, and both are attached to every
        // static part it makes.
        Factory factory = new Factory("ConfigurationRecorder.java", com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder.class);
        // ajc$tjp_0 to ajc$tjp_5 share the same Command constructor signature but are separate
        // objects, one per recording method, so each recording site is reported on its own.
        ajc$tjp_0 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-int:[Ljava.lang.String;:-type:args:--"), 24);
        ajc$tjp_1 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-int:[Ljava.lang.String;:-type:args:--"), 29);
        ajc$tjp_2 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-int:[Ljava.lang.String;:-type:args:--"), 35);
        ajc$tjp_3 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-int:[Ljava.lang.String;:-type:args:--"), 41);
        ajc$tjp_4 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-int:[Ljava.lang.String;:-type:args:--"), 47);
        ajc$tjp_5 = factory.makeSJP("constructor-call", factory.makeConstructorSig("0--com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-int:[Ljava.lang.String;:-type:args:--"), 53);
        // ajc$tjp_6 describes the read that yields the int code. The access$100 signatures that
        // follow describe reads returning String[] and serve as the argument reads in playback.
        ajc$tjp_6 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$000-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--int-"), 63);
        ajc$tjp_7 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 66);
        // The service signatures name the IConfigurationService method and its return type
        // IConfiguration, matching the calls made in the create and delete branches.
        ajc$tjp_8 = factory.makeSJP("method-call", factory.makeMethodSig("601-createConfiguration-com.seldevia.ucf.common.configuration.IConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 66);
        ajc$tjp_9 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 69);
        ajc$tjp_10 = factory.makeSJP("method-call", factory.makeMethodSig("601-deleteConfiguration-com.seldevia.ucf.common.configuration.IConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 69);
        ajc$tjp_11 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 72);
        ajc$tjp_12 = factory.makeSJP("method-call", factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 72);
        ajc$tjp_13 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 74);
        ajc$tjp_14 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 74);
        // Describes IConfiguration.addOptionValue with two String arguments and a boolean result,
        // used by the call in the ADD_OPTION_VALUE branch.
        ajc$tjp_15 = factory.makeSJP("method-call", factory.makeMethodSig("601-addOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:java.lang.String:-arg0:arg1:--boolean-"), 74);
        ajc$tjp_16 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 77);
        ajc$tjp_17 = factory.makeSJP("method-call", factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 77);
        ajc$tjp_18 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 79);
        ajc$tjp_19 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 79);
        ajc$tjp_20 = factory.makeSJP("method-call", factory.makeMethodSig("601-deleteOptionValue-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:java.lang.String:-arg0:arg1:--boolean-"), 79);
        ajc$tjp_21 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 82);
        ajc$tjp_22 = factory.makeSJP("method-call", factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 82);
        ajc$tjp_23 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 84);
        // deleteOption takes a single String, matching the DELETE_OPTION branch, which passes only
        // the option name.
        ajc$tjp_24 = factory.makeSJP("method-call", factory.makeMethodSig("601-deleteOption-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:-arg0:--boolean-"), 84);
        ajc$tjp_25 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 87);
        ajc$tjp_26 = factory.makeSJP("method-call", factory.makeMethodSig("601-getConfiguration-com.seldevia.ucf.common.configuration.IConfigurationService-java.lang.String:-arg0:--com.seldevia.ucf.common.configuration.IConfiguration-"), 87);
        ajc$tjp_27 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 89);
        ajc$tjp_28 = factory.makeSJP("method-call", factory.makeMethodSig("1008-access$100-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command-com.seldevia.ucf.common.configuration.impl.ConfigurationRecorder$Command:-x0:--[Ljava.lang.String;-"), 89);
        // The only signature with a void result, which is why afterReturning gets null at the
        // setIsOptionPersistent call.
        ajc$tjp_29 = factory.makeSJP("method-call", factory.makeMethodSig("601-setIsOptionPersistent-com.seldevia.ucf.common.configuration.IConfiguration-java.lang.String:boolean:-arg0:arg1:--void-"), 89);
    }
}
