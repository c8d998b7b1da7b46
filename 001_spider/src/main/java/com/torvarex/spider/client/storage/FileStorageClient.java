/*
 * Declares a Feign HTTP client for the remote service whose name is read from the utils.server
 * property. Each method maps to one GET or POST on that service and returns its ResultDTO envelope
 * as received, so callers must check the result code themselves.
 */
package com.torvarex.spider.client.storage;

import com.torvarex.spider.base.PageRequest;
import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.model.utils.storage.FileStorage;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${utils.server}")
public interface FileStorageClient {
    /**
     * The FileStorage argument has no annotation, so Feign serialises it as the request body.
     */
    @RequestMapping(value = "storage/fileStorage/save", method = RequestMethod.POST)
    public ResultDTO save(FileStorage fileStorage);

    @RequestMapping(value = "/batchSave", method = RequestMethod.POST)
    public ResultDTO batchSaveUser(List<FileStorage> fileStorages);

    /**
     * The id is put into the path, so id 42 becomes GET delete/42.
     */
    @RequestMapping(value = "delete/{id}", method = RequestMethod.GET)
    public ResultDTO delete(@PathVariable("id") Long id);

    /**
     * The ids are sent as one raw string body, not as a list.
     */
    @RequestMapping(value = "/batchDelete", method = RequestMethod.POST)
    public ResultDTO batchDeleteUser(String ids);



    @RequestMapping(value = "getUser/{id}", method = RequestMethod.GET)
    ResultDTO getUser(@PathVariable("id") Long id);

    @RequestMapping(value = "/findPage", method = RequestMethod.POST)
    ResultDTO findPage(PageRequest pageRequest);

    @RequestMapping(value = "/findAll", method = RequestMethod.GET)
    ResultDTO findAll();


    @RequestMapping(value = "/update", method = RequestMethod.POST)
    ResultDTO update(FileStorage fileStorage);

}
